/*
 * Pairs a success flag with the Setting payload; ok reads false and settings null until they are
 * set.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class SettingsResponse implements Serializable {

    private boolean ok;
    private Setting settings;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public Setting getSettings() {
        return settings;
    }

    public void setSettings(Setting settings) {
        this.settings = settings;
    }
}
