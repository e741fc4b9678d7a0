/*
 * Stand-in for the iFlytek dictation dialog. No recogniser is reachable, so the dialog asks for the
 * words as text instead: an EditText (@android:id/edit) and a confirm button (AlertDialog button1).
 * Confirming hands the text to the listener as one final result in the dictation JSON form
 * {"sn":1,"ls":true,"ws":[{"cw":[{"w":"<text>"}]}]} and, when "asr_audio_path" is set, writes there
 * a WAV file holding no samples (nothing was recorded). Confirming with no text reports an error.
 */
package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecognizerDialog {
    private final Context context;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        this.context = context;
        SpeechRecognizer.ready(initListener);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final EditText input = new EditText(context);
        input.setId(android.R.id.edit);
        new AlertDialog.Builder(context).setTitle("请输入要说的话").setView(input)
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(input.getText().toString().trim());
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void deliver(String text) {
        if (listener == null) {
            return;
        }
        if (text.isEmpty()) {
            listener.onError(new SpeechError(-1, "没有听到内容"));
            return;
        }
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            JSONObject json = new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(ws));
            writeSilentWav(SpeechRecognizer.getParameter("asr_audio_path"));
            listener.onResult(new RecognizerResult(json.toString()), true);
        } catch (JSONException | IOException e) {
            listener.onError(new SpeechError(-2, String.valueOf(e.getMessage())));
        }
    }

    private static void writeSilentWav(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            return;
        }
        File f = new File(path);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(0);
        FileOutputStream out = new FileOutputStream(f);
        try {
            out.write(h.array());
        } finally {
            out.close();
        }
    }
}
