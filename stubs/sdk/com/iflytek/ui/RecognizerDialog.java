// Stand-in for the iFlytek speech SDK's RecognizerDialog (com.iflytek.ui). Speech recognition is
// not rebuilt: the dialog has a box where the spoken words are typed; its button hands them to the
// listener as one final RecognizerResult, then ends the session with no error. The engine, its
// parameters and the sample rate play no part in that, so they are not kept.
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;

import java.util.ArrayList;

public class RecognizerDialog extends Dialog {
    private final EditText words;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, String params) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        words = new EditText(context);
        words.setHint("请说话");
        layout.addView(words);
        Button done = new Button(context);
        done.setText("说完了");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSpeech();
            }
        });
        layout.addView(done);
        setContentView(layout);
    }

    private void finishSpeech() {
        dismiss();
        ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
        results.add(new RecognizerResult(words.getText().toString()));
        words.setText("");
        if (listener != null) {
            listener.onResults(results, true);
            listener.onEnd(null);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void setEngine(String engine, String params, String grammar) {
    }

    public void setSampleRate(SpeechConfig.RATE rate) {
    }

    public void destory() {
        dismiss();
        listener = null;
    }
}
