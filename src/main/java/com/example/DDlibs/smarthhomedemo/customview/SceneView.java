/*
 * Shows one scene button made of an image and a label. Mode values 1 to 4 each pick a set of idle,
 * loading and executed images; other values leave the image unchanged. When touch is allowed, a
 * click shows the loading image with a rotate animation and posts this view as a Runnable. About a
 * second later, run hands the stored bean to the DoActionListener and shows the executed image.
 * setInitState supplies the bean, mode and selection, and turnBackStatues stops the rotation and
 * returns to the idle image.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;

public class SceneView extends LinearLayout implements View.OnClickListener, Runnable {

    private TextView textView;

    private ImageView imageView;

    private Animation rotate;

    private Context context;

    private int mode;

    private boolean canTouch = true;

    private MainIndexSceneBean dataBean;

    private DoActionListener doActionListener;

    /**
     * This constructor inflates no layout, so imageView and textView stay null; methods that use
     * them need the attribute constructor.
     */
    public SceneView(Context context) {
        super(context);
        this.context = context;
    }

    public SceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.mysceneview);
        String text = mTypedArray.getString(R.styleable.mysceneview_tv_text);
        // Without iv_back_ground the image defaults to the btn_home mipmap, and mode defaults to
        // 0.
        Drawable background = getResources().getDrawable(mTypedArray.getResourceId(R.styleable.mysceneview_iv_back_ground, R.mipmap.btn_home));

        mode = mTypedArray.getInteger(R.styleable.mysceneview_mode, 0);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this view as root attaches view_scene's children here, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.view_scene, this);

        imageView = (ImageView) findViewById(R.id.scene_imagview);
        textView = (TextView) findViewById(R.id.scene_textview);

        textView.setText(text);
        imageView.setBackground(background);

        rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);

        mTypedArray.recycle();

        this.setOnClickListener(this);
    }

    public void setDoActionListener(DoActionListener doActionListener) {
        this.doActionListener = doActionListener;
    }

    /**
     * Mode is set before the image calls so they pick images for the new mode. isChoiceed then
     * shows either the executed or the idle image.
     */
    public void setInitState(String text, boolean isSelectAction, int mode, MainIndexSceneBean dataBean) {
        this.dataBean = dataBean;
        this.mode = mode;
        textView.setText(text);
        choiceBack();
        isChoiceed(isSelectAction);
    }

    /**
     * 选中模式，出现动画
     */
    private void choiceMode() {

        if (mode == 1) {
            imageView.setBackgroundResource(R.mipmap.gohome_mode_loading);
        } else if (mode == 2) {
            imageView.setBackgroundResource(R.mipmap.outhome_mode_loading);
        } else if (mode == 3) {
            imageView.setBackgroundResource(R.mipmap.getup_mode_loading);
        } else if (mode == 4) {
            imageView.setBackgroundResource(R.mipmap.sleep_mode_loading);
        }

        // Both branches start the rotate animation on the image.
        if (rotate == null) {
            imageView.setAnimation(rotate);
            imageView.startAnimation(rotate);
        } else {
            imageView.startAnimation(rotate);
        }
    }
    /**
     * 初始状态
     */
    private void choiceBack() {
        if (mode == 1) {
            imageView.setBackgroundResource(R.mipmap.btn_home);
        } else if (mode == 2) {
            imageView.setBackgroundResource(R.mipmap.btn_away);
        } else if (mode == 3) {
            imageView.setBackgroundResource(R.mipmap.btn_getup);
        } else if (mode == 4) {
            imageView.setBackgroundResource(R.mipmap.btn_sleep);
        }
    }

    public void setCanTouch(boolean b) {
        this.canTouch = b;
    }
    /**
     * This needs setInitState to have been called first, since dataBean starts out null.
     */
    public int getSceneId() {
        return dataBean.getId();
    }

    /**
     * 模式生效后，高亮显示
     * @param isSelect
     */
    public void isChoiceed(boolean isSelect) {
        // For mode 0 or values above 4, neither choiceBack nor the branches below change the
        // image.
        choiceBack();
        if (mode == 1) {
            if (isSelect)
                imageView.setBackgroundResource(R.mipmap.btn_home_excute);
            else
                imageView.setBackgroundResource(R.mipmap.btn_home);
        } else if
                (mode == 2) {
            if (isSelect)
                imageView.setBackgroundResource(R.mipmap.btn_away_excute);
            else
                imageView.setBackgroundResource(R.mipmap.btn_away);
        } else if
                (mode == 3) {
            if (isSelect)
                imageView.setBackgroundResource(R.mipmap.btn_getup_excute);
            else
                imageView.setBackgroundResource(R.mipmap.btn_getup);
        } else if
                (mode == 4) {
            if (isSelect)
                imageView.setBackgroundResource(R.mipmap.btn_sleep_excute);
            else
                imageView.setBackgroundResource(R.mipmap.btn_sleep);
        }
    }

    /**
     * The rotation started by a click is cleared only here, not in run, so the caller restores the
     * idle look.
     */
    public void turnBackStatues() {
        imageView.clearAnimation();
        choiceBack();
    }

    /**
     * Passing true enables the view and false disables it.
     */
    public void setlockView(boolean isLock) {
        setEnabled(isLock);
    }

    @Override
    public void onClick(View v) {
        if (canTouch) {
            choiceMode();
            // Posting this view delays run by 1000 ms on the UI thread; the loading image and
            // rotation show in the meantime.
            postDelayed(this, 1000);
        }else {
            // While touch is blocked, a click only shows the scene-setting message as a long
            // toast.
            Toast.makeText(context, context.getResources().getString(R.string.scent_seting_scene), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 执行场景操作
     */
    @Override
    public void run() {
        // Without a listener nothing happens after the delay, and the loading image and rotation
        // stay in place.
        if (doActionListener != null) {
            doActionListener.startAction(dataBean);
            if (mode == 1) {
                imageView.setBackgroundResource(R.mipmap.btn_home_excute);
            } else if (mode == 2) {
                imageView.setBackgroundResource(R.mipmap.btn_away_excute);
            } else if (mode == 3) {
                imageView.setBackgroundResource(R.mipmap.btn_getup_excute);
            } else if (mode == 4) {
                imageView.setBackgroundResource(R.mipmap.btn_sleep_excute);
            }
        }
    }

    public interface DoActionListener {
        void startAction(MainIndexSceneBean dataBean);
    }
}
