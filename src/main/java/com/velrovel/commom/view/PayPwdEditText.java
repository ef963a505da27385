/*
 * A PIN-style entry view in which one real EditText with zero-size text takes the keystrokes. A
 * row of equal-width TextView boxes with divider lines is laid over the EditText and mirrors each
 * typed character. initStyle must run before the other instance methods that touch editText or
 * textViews, because it creates both. Each text change copies the content into the boxes, and once
 * the length reaches pwdlength the trimmed text is passed to the OnTextFinishListener. Showing and
 * hiding the keyboard goes through an InputMethodManager cached in imm.
 */
package com.velrovel.commom.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrovel.commom.R;

public class PayPwdEditText extends RelativeLayout {

    private Context context;
    private TextView[] textViews;
    private EditText editText;
    /**
     * The default of 6 applies only until initStyle replaces it; the value sets both the input
     * length filter and how many boxes initDatas and clearText walk.
     */
    private int pwdlength =6;


    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     *使用时初始化这个方法，传入相关的样式参数
     * @param radiusBgResId  整体的背景资源
     * @param editLen   设置输入密码的长度
     * @param width  设置分割线的宽度
     * @param line_bg_ResId  分割线的颜色
     * @param txt_color  输入后显示文字的颜色
     * @param txt_size   输入后显示文字的大小
     */
    public void initStyle(int radiusBgResId,int editLen, float width, int line_bg_ResId, int txt_color, int txt_size){
        // Must be assigned before initEdit runs, because the LengthFilter reads pwdlength there;
        // for example, editLen 4 caps input at four characters.
        this.pwdlength =  editLen;
        initEdit(radiusBgResId);  //初始化真正的输入框，字体大小为0是为了看不见输入的内容
        // The box row is added after the EditText, so it is drawn on top of it and hides it, while
        // the EditText still holds the actual input.
        initShowInput(radiusBgResId, editLen,width, line_bg_ResId, txt_color,txt_size);  //初始化要显示的输入后的样式，单个输入框的背景和分割线
    }


    /**
     * 初始化输入框的相关属性，字体大小为0，输入的内容不可见
     *
     * @param radiusBgResId 背景图资源id
     */
    private void initEdit(int radiusBgResId){
        editText = new EditText(context);
        editText.setBackgroundResource(radiusBgResId);  //设置背景
        editText.setCursorVisible(false);
        editText.setTextSize(0); //设置字体大小，为了不让用户看见输入的内容
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdlength)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Moving the selection to the end makes each new digit append rather than insert
                // mid-text, so box order always matches typing order.
                Editable editable= editText.getText();
                Selection.setSelection(editable, editable.length());
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                initDatas(editable);  //每输入一次展示一次输入的所有内容
                // Fires each time the text reaches exactly pwdlength; the length filter keeps it
                // from going past that, so deleting a digit and retyping it fires again.
                if (editable.length() == pwdlength){
                    if(onTextFinishListener!=null){
                        onTextFinishListener.onFinish(editable.toString().trim());
                    }
                }
            }
        });
        RelativeLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        addView(editText, params);

    }

    /**
     * 初始化整体的相关属性
     */
    public void initShowInput(int radiusBgResId,int editLen,float width, int line_bg_ResId, int txt_color, int txt_size) {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundResource(radiusBgResId);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        addView(layout);
        // One box per editLen; clearText and initDatas index up to pwdlength, which initStyle sets
        // to the same value.
        textViews = new TextView[editLen];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);   //单个显示框的宽度和高度
        params.weight = 1;  //设置控件占比，平均分配
        params.gravity = Gravity.CENTER;  //居中
        // The divider width is given in dp and converted to pixels; dividers go only between
        // boxes, so n boxes get n-1 lines.
        LinearLayout.LayoutParams params_line = new LinearLayout.LayoutParams(dip2px(context,width), ViewGroup.LayoutParams.MATCH_PARENT);   //分割线的宽度和高度
        for (int i = 0; i < textViews.length; i++) {  //这些框只用来展示，不用来输入
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);   //显示的文字也要居中
            textViews[i] = textView;
            textViews[i].setTextSize(txt_size);   //输入后的字体大小
            // txt_color and line_bg_ResId are color resource ids resolved here, not raw color
            // values.
            textViews[i].setTextColor(context.getResources().getColor(txt_color));  //输入后文字的颜色
            textViews[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            textViews[i].setBackgroundResource(R.mipmap.image_password_box);   //每个单独的输入框，其背景
            layout.addView(textView, params);   //每个输入框
            if (i < textViews.length - 1) {   //如果不是最后一个，就在其后面添加一条竖着的分割线
                View view_line=new View(context);
                view_line.setBackgroundColor(context.getResources().getColor(line_bg_ResId));
                layout.addView(view_line, params_line);
            }
        }

    }

    private InputMethodManager imm;

    /**
     *  弹起键盘
     */
    public void showkeyboard(){
        // Focus is taken first so that the input method attaches to the hidden EditText, which is
        // the view that receives the keys.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus(); //请求获取焦点

        // Kept in the imm field so that hidekeyboard can reuse it.
        imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);  //获取输入法管理器
        imm.showSoftInput(editText,18);  //打开输入法
        imm.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);   //切换软键盘
    }

    /**
     * 弹下键盘
     */
    public void hidekeyboard(){
        // Uses imm, fetching it here if showkeyboard has not assigned it yet.
        if (imm == null) {
            imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        imm.hideSoftInputFromWindow(editText.getWindowToken(),
                0); //隐藏键盘
    }


    /**
     * 设置显示后的输入类型格式 比如 数字类型，文字类型
     * @param inputType
     */
    public void setInputType(int inputType){
        // textViews is null until initStyle has run, so calling this earlier throws a
        // NullPointerException.
        for (int i = 0; i <textViews.length ; i++) {
            textViews[i].setInputType(inputType);
        }
    }

    /**
     * 清空所有输入
     */
    public void clearText(){
        // Clearing the EditText also fires the watcher, which empties the boxes through initDatas;
        // the loop below clears them directly as well.
        editText.setText("");
        for (int i = 0; i < pwdlength; i++) {
            textViews[i].setText("");

        }
    }

    /**
     *  当输入的数字满足长度 ，此时可以通过接口回传
     */
     public interface OnTextFinishListener {
        public void onFinish(String str);
    }
    private OnTextFinishListener onTextFinishListener;

    public void setOnTextFinishListener( OnTextFinishListener onTextFinishListener ) {
        this.onTextFinishListener = onTextFinishListener;
    }

    /**
     * 把输入的内容放到展示的输入框中
     * @param editable
     */
    public void initDatas( Editable editable){
        // Example with pwdlength 6 and text "12": for i 0 and 1, boxes 0 and 1 are set to '1' and
        // '2' (the inner loop rewrites every filled box), and boxes 2 to 5 are cleared, so the box
        // of a just-deleted trailing digit becomes empty.
        if(editable.length()>0){
            int length=editable.length();
            for (int i = 0; i < pwdlength; i++) {   //不能改 pwdlength，因为要清空所有的输入框，不能起始就是可输入个数
                if (i<length){
                    for (int j = 0; j < length; j++) {
                        textViews[j].setText(String.valueOf(editable.charAt(j)));  //这里只是展示一个list,并不是真正的输入框
                    }
                }else{
                    textViews[i].setText("");  //没有数据的地方，置空
                }

            }
        }else{
            for (int i = 0; i < pwdlength; i++) {
                textViews[i].setText("");//如果长度为空，也置空
            }
        }

    }

    /**
     * 获取输入框完整文字
     */
    public String getPwdText(){
        // Returns an empty string when initStyle has not created the EditText yet.
        if (null!=editText){
            return editText.getText().toString().trim();
        }else{
            return "";
        }
    }


    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, density 1.5 and 1
        // dp give 1.5 + 0.5 = 2.0, which becomes 2 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setFocus(){
        // The null check lets this be called before initStyle, in which case it has no effect.
        if(null!=editText){
            editText.requestFocus();
        }
    }

}
