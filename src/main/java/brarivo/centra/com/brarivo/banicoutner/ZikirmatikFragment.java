/*
 * e-Simrana counter (an Activity despite its name): each tap on the circle counts one and shows
 * the count; Reset asks yes or no and sets the count back to 0 only on yes.
 */
package brarivo.centra.com.brarivo.banicoutner;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.banicoutner.DialogBoxUtil.Interfaces.YesNoDialogBoxCallback;

/**
 * count lives only in this field and is not saved in the instance state, so it starts at 0
 * whenever the activity is created.
 */
public class ZikirmatikFragment extends AppCompatActivity {
    int count = 0;
    TextView counter;
    Button reset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        setContentView(R.layout.activity_zikirmatik);
        setTitle("e-Simrana");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        counter = (TextView) findViewById(R.id.counter);
        reset = (Button) findViewById(R.id.reset);
        // The counter is drawn as an oval in CornflowerBlue and White, so the tap target looks
        // like a circle.
        ShapeUtil.setShapeToView(counter, ContextCompat.getColor(this, R.color.CornflowerBlue),
                ContextCompat.getColor(this, R.color.White), GradientDrawable.OVAL, 0, 6);
        counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count rises first and is then shown as text; for example, a third tap shows
                // "3".
                count++;
                counter.setText(String.valueOf(count));
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset only asks a question; the callback below decides what actually
                // happens.
                askYesNo(getString(R.string.simran_reset_question), new YesNoDialogBoxCallback() {
                    @Override
                    public void yesClick() {
                        // The count and the shown text are both set back to 0, and a toast
                        // confirms the reset.
                        count = 0;
                        counter.setText(String.valueOf(count));
                        ToastMessageUtil.showCustomToast(ZikirmatikFragment.this, getString(R.string.simran_reset_done));
                    }

                    @Override
                    public void noClick() {
                    }
                });
            }
        });
    }

    /**
     * Builds a two-button dialog whose yes and no buttons each forward to the matching callback
     * method.
     */
    private void askYesNo(String question, final YesNoDialogBoxCallback callback) {
        new AlertDialog.Builder(this)
                .setMessage(question)
                .setPositiveButton(R.string.simran_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.yesClick();
                    }
                })
                .setNegativeButton(R.string.simran_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.noClick();
                    }
                })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish comes before the transition so the exit uses slide_out; onBackPressed pairs
            // them the same way.
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }
}
