/*
 * Call screen started by the alarm receiver: it shows the caller name and number from the FAKENAME
 * and FAKENUMBER extras, and its button closes it.
 */
package weltarix.santavideocall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The incoming call: shows the caller's name and number, and its button ends the call.
 */
public class FakeCallActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the lookups below; an absent extra yields null, which
        // leaves that line blank.
        setContentView(R.layout.activity_fake_call);
        ((TextView) findViewById(R.id.caller_name)).setText(getIntent().getStringExtra("FAKENAME"));
        ((TextView) findViewById(R.id.caller_number)).setText(getIntent().getStringExtra("FAKENUMBER"));
        findViewById(R.id.end_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
