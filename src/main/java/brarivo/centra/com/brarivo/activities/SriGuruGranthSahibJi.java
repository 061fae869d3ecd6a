package brarivo.centra.com.brarivo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import brarivo.centra.com.brarivo.IndexLipi;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.Utils;

/**
 * Where Sri Guru Granth Sahib Ji is read: the chosen ang (1 to 1430) opens in DisplaySGGSWebview,
 * which takes it as the String extra "ang"; the index button opens the shabad index IndexLipi.
 */
public class SriGuruGranthSahibJi extends AppCompatActivity implements View.OnClickListener {

    EditText angNumber;
    Button openAng, openIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sri_guru_granth_sahib_ji);
        setTitle(getString(R.string.sggs_title));
        angNumber = (EditText) findViewById(R.id.angNumber);
        openAng = (Button) findViewById(R.id.openAng);
        openIndex = (Button) findViewById(R.id.openIndex);
        openAng.setOnClickListener(this);
        openIndex.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.openAng:
                String ang = angNumber.getText().toString().trim();
                // DisplaySGGSWebview parses the extra as a number and only knows angs 1 to 1430.
                if (ang.matches("[0-9]{1,4}") && Integer.parseInt(ang) >= 1 && Integer.parseInt(ang) <= 1430) {
                    Intent intent = new Intent(this, DisplaySGGSWebview.class);
                    intent.putExtra("ang", "" + Integer.parseInt(ang));
                    startActivity(intent);
                } else {
                    new Utils().showToast(this, getString(R.string.sggs_ang_out_of_range));
                }
                break;
            case R.id.openIndex:
                startActivity(new Intent(this, IndexLipi.class));
                break;
        }
    }
}
