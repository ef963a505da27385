/*
 * An AppCompat base activity holding token and user id strings for subclasses, with dialog and
 * message hooks left as empty methods and a listener interface for yes/no answers.
 */
package com.weldevo.demo.h5.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseAcActivity extends AppCompatActivity {
    private Context context;
    public String token;
    public String userid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;
    }
    public void showDialog(String message) {
    }
    public void showDialog() {
    }


    /**
     * Requires c to be an Activity, since the cast throws otherwise; reports false once that
     * activity is finishing.
     */
    private boolean isValidContext(Context c) {
        Activity a = (Activity) c;
        if (a.isFinishing()) {
            return false;
        }
        return true;
    }

    public void dismissDialog() {
    }

    public void showMessage(String message) {
    }

    public interface OnBooleanListener {
        void onClick(boolean isOke);
    }
}
