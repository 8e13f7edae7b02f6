/*
 * Supplies a tab's title plus drawable resources for its selected and unselected states.
 */
package e.n.a.m.l0.i.b.tab;

import androidx.annotation.DrawableRes;

public interface TabEntity {

    String getTabTitle();

    @DrawableRes
    int getSelectedIcon();

    @DrawableRes
    int getUnselectedIcon();
}
