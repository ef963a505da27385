/*
 * Pairs a command String with an int checked value. Both are set in the constructor and can be
 * changed later through the setters.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class SceneCmd {
    private String cmd;
    private int checked;

    /**
     * Requires both values up front, because the class has no no-argument constructor.
     */
    public SceneCmd(String cmd, int checked) {
        this.cmd = cmd;
        this.checked = checked;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
