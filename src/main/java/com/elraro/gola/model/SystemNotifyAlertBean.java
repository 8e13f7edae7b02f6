/*
 * Only customAlert has a setter, so code can swap the alert to show, while authorityType is set
 * solely by parsing and is null when the server leaves it out.
 */
package com.elraro.gola.model;

/**
 * A system-notify alert: the CustomAlertBean to show and, for VIP alerts, the authority type.
 */
public class SystemNotifyAlertBean {
    private CustomAlertBean customAlert;
    private String authorityType;

    public CustomAlertBean getCustomAlert() {
        return customAlert;
    }

    public void setCustomAlert(CustomAlertBean customAlert) {
        this.customAlert = customAlert;
    }

    public String getAuthorityType() {
        return authorityType;
    }
}
