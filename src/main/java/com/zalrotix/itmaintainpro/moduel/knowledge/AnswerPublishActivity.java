/*
 * Screen where the user writes a new answer or edits an existing one, by typing or by speech
 * dictation, and submits it through a presenter. initData picks the mode: if an answer object
 * comes in the intent, its URL-decoded content fills the editor and submitting calls the edit
 * method; otherwise it calls the add method. Text is URL-encoded as UTF-8 before it is sent, and
 * that encoded value is written back into the answer object on success. Dictation settings are
 * read from shared preferences each time the microphone is tapped. Recognized text is inserted at
 * the cursor, and after the final chunk the saved WAV recording is uploaded.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.JsonParser;
import com.zalrotix.itmaintainpro.contract.knowledge.AnswerPublishContract;
import com.zalrotix.itmaintainpro.entity.KnowledgeDetailsBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.COMMENTSBean;
import com.zalrotix.itmaintainpro.presenter.knowledge.AnswerPublishPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the view side of the contract: the presenter reports progress, messages and add or
 * edit results through the callbacks below.
 */
public class AnswerPublishActivity extends BaseActivity implements AnswerPublishContract.View{

    /**
     * Filled in by the generated binder; it shows the current text length against the 1500 limit.
     */
    @Bind(R.id.tv_word_num)
    TextView tv_count;
    private ImageView img_voice;
    private TextView tv_finish;
    private EditText edit_input_word;

    /**
     * Holds the trimmed text on submit and is then overwritten with its URL-encoded form, which is
     * what the result handlers copy into the answer object.
     */
    private String inputWords;

    private AnswerPublishPresenter answerPublishPresenter;
    /**
     * Id of the knowledge item, read from the "KNOWLEDGEID" extra and sent as "s_id"; when an
     * answer is edited, the caller passes that answer's commentId here.
     */
    private String KNOWLEDGEID;

    private int flag;
    /**
     * Answer being edited, taken from the "answerinfo" extra. Null means a new answer, and this
     * null check chooses add or edit both when submitting and when handling the result.
     */
    private KnowledgeDetailsBean.DataBean.InfoListBean.CommentVoListBean mANSWERINFO;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_answer_publish);
    }

    @Override
    public void initView() {
        // The presenter is created here so it exists before the submit listener can call it.
        answerPublishPresenter = new AnswerPublishPresenter(this);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        edit_input_word = (EditText) findViewById(R.id.edit_input_word);
        img_voice = (ImageView) findViewById(R.id.img_voice);
    }

    @Override
    public void initData() {
        KNOWLEDGEID = getIntent().getStringExtra("KNOWLEDGEID");

        mANSWERINFO = (KnowledgeDetailsBean.DataBean.InfoListBean.CommentVoListBean) getIntent().getSerializableExtra("answerinfo");
        if(mANSWERINFO != null){
            try {
                // Stored content is URL-encoded, so it is decoded before display; if decoding
                // throws, the editor is left unset.
                edit_input_word.setText(URLDecoder.decode(mANSWERINFO.getContent(),"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Sets the counter for the prefilled text; for example, 42 decoded characters show
            // "42/1500".
            tv_count.setText(edit_input_word.getText().length()+"/1500");
        }

        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // 初始化听写Dialog
        mIatDialog = new RecognizerDialog(this, mInitListener);
        // Preferences read by setParam for language, endpoint timeouts, punctuation and the
        // translation switch.
        mSharedPreferences = getSharedPreferences("com.iflytek.setting", MODE_PRIVATE);
    }

    @Override
    public void initListener() {
        edit_input_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit and counts the whole text, for example "17/1500". Nothing
                // here blocks input beyond 1500.
                tv_count.setText(s.length()+"/1500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that whitespace-only input counts as empty and is rejected with a
                // toast instead of being sent.
                inputWords = edit_input_word.getText().toString().trim();

                if(TextUtils.isEmpty(inputWords)){
                    showShortToast("\u8bf7\u586b\u5199\u5185\u5bb9");
                }else{
                    asyncPublishAnswer();
                }
            }
        });

        img_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event, then reapplies the recognizer parameters so that
                // preference changes apply to this session before the dialog opens.
                FlowerCollector.onEvent(AnswerPublishActivity.this, "iat_recognize");
                setParam();
                mIatDialog.setListener(mRecognizerDialogListener);
                mIatDialog.show();
                showShortToast(getString(R.string.text_begin));
            }
        });
    }



    /**
     * Builds the form map with the fixed type "ANSWER", the knowledge id as s_id and the encoded
     * content, then calls edit or add depending on whether an answer is being edited.
     */
    private void asyncPublishAnswer() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("answerOrCom","ANSWER");
        dataMap.put("s_id", KNOWLEDGEID);

        try {
            // URLEncoder turns "a b" into "a+b" and encodes non-ASCII characters as %XX bytes; if
            // encoding throws, the raw text is sent unchanged.
            inputWords = URLEncoder.encode(inputWords,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        dataMap.put("content", inputWords);

        if(mANSWERINFO != null){
            answerPublishPresenter.edtAnswerPublish(dataMap);
        }else{
            answerPublishPresenter.addAnswerPublish(dataMap);
        }

    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void dissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }

    @Override
    public void addAnswerPublish_result(String result) {
        // resCode 0 means success; any other value shows the server's errorMsg in a toast.
        Map<String,String> dataMap = DataUtils.getResultCode(result);
        if(Integer.parseInt(dataMap.get("resCode"))==0){

            if(mANSWERINFO != null){
                // 重新跳转
                mANSWERINFO.setContent(inputWords);
                // The content written back just before this is still the encoded text, the same
                // form the details screen receives when it is opened with the updated object.
                Intent intent = new Intent(this, QandAanswerDetailsActivity.class);
                intent.putExtra("ANSWERINFO", mANSWERINFO);
                startActivity(intent);
                finish();
            }

            finish();
        }else{
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    @Override
    public void edtAnswerPublish_result(String result) {
        // Handled the same way as addAnswerPublish_result: on success an edited answer reopens its
        // details screen, and then this screen closes.
        Map<String,String> dataMap = DataUtils.getResultCode(result);
        if(Integer.parseInt(dataMap.get("resCode"))==0){

            if(mANSWERINFO != null){
                // 重新跳转
                mANSWERINFO.setContent(inputWords);
                Intent intent = new Intent(this, QandAanswerDetailsActivity.class);
                intent.putExtra("ANSWERINFO", mANSWERINFO);
                startActivity(intent);
                finish();
            }

            finish();
        }else{
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    @Override
    public void getCommentsDetails_result(COMMENTSBean result) {

    }

    @Override
    public void delCom_result(String result) {

    }


    // 语音识别
    // 语音识别对象
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog mIatDialog;
    private SharedPreferences mSharedPreferences;
    // 引擎类型
    private String mEngineType = "cloud";
    /**
     * Set in setParam and read by the dialog listener to choose between translation output and
     * plain dictation.
     */
    private boolean mTranslateEnable = false;

    /**
     * Path of the WAV file the recognizer writes. setParam sets it and printResult uploads it.
     */
    private String voicePath="";
    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        // In translation mode the whole text is replaced; otherwise each result chunk is inserted
        // at the cursor, and the recording is uploaded with the last one.
        public void onResult(RecognizerResult results, boolean isLast) {
            // In translation mode each result replaces the whole editor text. Otherwise the chunk
            // is inserted at the cursor, and the recording is uploaded after the last chunk.
            if (mTranslateEnable) {
                printTransResult(results);
            } else {
                printResult(results, isLast);
            }

        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // For error code 14002 in translation mode an extra line is added to the message;
            // every other error shows only the SDK's plain description.
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                showShortToast(error.getPlainDescription(true)+"\n\u8bf7\u786e\u8ba4\u662f\u5426\u5df2\u5f00\u901a\u7ffb\u8bd1\u529f\u80fd");
            } else {
                showShortToast(error.getPlainDescription(true));
            }
        }

    };

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // A nonzero code means the recognizer did not initialize; the code is shown in a
            // toast.
            if (code != 0) {
                showShortToast("\u521d\u59cb\u5316\u5931\u8d25\uff0c\u9519\u8bef\u7801\uff1a" + code);
            }
        }
    };

    /**
     * Clears all earlier parameters first so that settings such as translation from a previous
     * session do not carry over. It then sets engine, JSON results, optional translation, language
     * and accent, endpoint timeouts, punctuation and WAV output. With no stored preferences this
     * gives zh_cn with accent mandarin, vad_bos 4000, vad_eos 1000 and punctuation on.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        mTranslateEnable = mSharedPreferences.getBoolean(this.getString(R.string.pref_key_translate), false);
        if (mTranslateEnable) {
            mIat.setParameter( "asr_sch", "1" );
            mIat.setParameter( "addcap", "translate" );
            mIat.setParameter( "trssrc", "its" );
        }

        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        // Only "en_us" switches to English with no accent; any other stored value is passed as the
        // accent for Chinese, and the translation direction follows the spoken language.
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
            mIat.setParameter("accent", null);

            if (mTranslateEnable) {
                mIat.setParameter( "orilang", "en" );
                mIat.setParameter( "translang", "cn" );
            }
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);

            if (mTranslateEnable) {
                mIat.setParameter( "orilang", "cn" );
                mIat.setParameter( "translang", "en" );
            }
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "1"));

        // 设置音频格式和保存路径
        mIat.setParameter("audio_format","wav");
        // Fixed path on external storage, so each session overwrites the previous recording.
        voicePath = Environment.getExternalStorageDirectory()+"/msc/iat.wav";
        mIat.setParameter("asr_audio_path", voicePath );
    }

    private void printTransResult(RecognizerResult results) {
        // Both the translated ("dst") and source ("src") text are required; if either is empty, a
        // toast is shown and the editor is left unchanged.
        String trans = JsonParser.parseTransResult(results.getResultString(),"dst");
        String oris = JsonParser.parseTransResult(results.getResultString(),"src");

        if( TextUtils.isEmpty(trans)||TextUtils.isEmpty(oris) ){
            showShortToast( "\u89e3\u6790\u7ed3\u679c\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u5df2\u5f00\u901a\u7ffb\u8bd1\u529f\u80fd\u3002" );
        }else{
           // Replaces the whole editor content with labelled source and target text instead of
           // inserting at the cursor.
           edit_input_word.setText( "\u539f\u59cb\u8bed\u8a00:\n"+oris+"\n\u76ee\u6807\u8bed\u8a00:\n"+trans );
        }
    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // 识别听写结果并解析
        String text = JsonParser.parseIatResult(results.getResultString());
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Inserts each partial result at the current cursor, so dictation can go into the middle
        // of typed text; the text watcher then updates the counter.
        int index = edit_input_word.getSelectionStart();
        Editable editable = edit_input_word.getText();
        editable.insert(index, text);
        // the recording is complete only once the last chunk has come
        if (!isLast) {
            return;
        }

        ITApplication.ResetHttpHelper();
        // 上传录音
        File file = new File(voicePath);
        // The whole WAV file is sent as the multipart field "file" under its own file name. The
        // request runs on an IO thread, and every subscriber callback is empty, so the response
        // and any error are not acted on.
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file
                );
        MultipartBody.Part bodyRecord =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ITApplication.getHttpHelperImage();
        HttpHelper.provideAPIRequestGSONImage()
                .record(bodyRecord) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                    }
                });
        ITApplication.ResetHttpHelper();
    }
}
