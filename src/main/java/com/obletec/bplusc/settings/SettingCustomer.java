/*
 * A settings screen that is a single auto-play checkbox. The box starts from the stored preference
 * and writes every toggle straight back to it.
 */
package com.obletec.bplusc.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obletec.bplusc.config.UserPreferences;
import com.listencp.client.xhzs.R;

public class SettingCustomer extends Activity implements CompoundButton.OnCheckedChangeListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckBox autoPlay = new CheckBox(this);
        autoPlay.setText(R.string.auto_play);
        // The checked state is set before the listener is attached, so loading the initial value
        // does not trigger a write.
        autoPlay.setChecked(UserPreferences.isAutoPlayEnabled());
        autoPlay.setOnCheckedChangeListener(this);
        setContentView(autoPlay);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        UserPreferences.setAutoPlayEnabled(checked);
        UserPreferences.commit();
    }
}
