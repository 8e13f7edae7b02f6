// Stand-in for BasePopup 2.x (not served in this generation): only the members the app calls.
package razerdp.blur;

/** Blur settings a popup asks for. The stand-in keeps them; it draws no blur. */
public class PopupBlurOption {
    private float mBlurPreScaleRatio = 0.15f;
    private float mBlurRadius = 10f;

    public PopupBlurOption setBlurPreScaleRatio(float blurPreScaleRatio) {
        mBlurPreScaleRatio = blurPreScaleRatio;
        return this;
    }

    public PopupBlurOption setBlurRadius(float blurRadius) {
        mBlurRadius = blurRadius;
        return this;
    }
}
