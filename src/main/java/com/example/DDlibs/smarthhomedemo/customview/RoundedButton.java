/*
 * Builds a button's look in code from styled attributes. init reads the corner radii, pressed
 * alpha, style, stroke and colours, and setBackgroundAndTextColor turns them into a state list of
 * rounded GradientDrawables plus a matching text ColorStateList. Style 0 gives a filled button
 * with white text and no border. Any other style gives a transparent fill, a border and text in
 * the theme's primary colour. onDraw then shifts the canvas so left-gravity text and its left
 * drawable appear centred.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;

public class RoundedButton extends Button {
	/**
	 * These colours fill and outline the button when it is disabled.
	 */
	public static final int DISABLE_BG_COLOR = Color.parseColor("#F2F2F2");
	public static final int DISABLE_TEXT_COLOR = Color.parseColor("#CFCFCF");

	private int disableBackgroundColor = DISABLE_BG_COLOR;
	private int disableTextColor = DISABLE_TEXT_COLOR;
	private int cornerRadius;
	private int strokeWidth;

	/**
	 * This factor goes to CommonUtil.adjustAlpha to fade colours for the pressed, checked and
	 * selected states; it defaults to 0.7.
	 */
	private float alpha;
	private int background;
	private int textColor;

	//四个角的圆角半径
	private int cornerRadiusRT;
	private int cornerRadiusLT;
	private int cornerRadiusRB;
	private int cornerRadiusLB;

	//按钮风格的参数设置
	private int style;
	public RoundedButton(final Context context) {
		this(context, null);
	}

	public RoundedButton(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedButton(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs, defStyle);
	}

	/**
	 * The value is in dp and goes through CommonUtil.dip2px. The drawables are then rebuilt at
	 * once with the stored colours, so the new width shows.
	 */
	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = CommonUtil.dip2px(getContext(), strokeWidth);
		setBackgroundAndTextColor(this.background, this.textColor);
	}

	private void init(final Context context, final AttributeSet attrs, final int defStyle) {
		// Left gravity matters because onDraw measures its shift from the left edge to centre the
		// content.
		setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		int theme = getTheme();
		int defaultRadius = context.getResources().getDimensionPixelSize(R.dimen.cornerRadiusButton);


		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedButton, defStyle, 0);
		cornerRadius = a.getDimensionPixelSize(R.styleable.RoundedButton_cornerRadius, defaultRadius);
		// A corner left at 0 counts as unset. Only when all four are 0 does buildGradientDrawable
		// use the single cornerRadius.
		cornerRadiusLT=a.getDimensionPixelSize(R.styleable.RoundedButton_cornerRadiusLT, 0);//没设置到0
		cornerRadiusRT=a.getDimensionPixelSize(R.styleable.RoundedButton_cornerRadiusRT, 0);//没设置到0
		cornerRadiusLB=a.getDimensionPixelSize(R.styleable.RoundedButton_cornerRadiusLB, 0);//没设置到0
		cornerRadiusRB=a.getDimensionPixelSize(R.styleable.RoundedButton_cornerRadiusRB, 0);//没设置到0

		alpha = a.getFloat(R.styleable.RoundedButton_cornerPressedAlpha, 0.7f);
		style=a.getInt(R.styleable.RoundedButton_rb_style, 0);

		//默认边界宽度为0，即无边，此处就保证了如果不设置形为时，按钮就是一个普通的背景按钮，不会有边界
		strokeWidth = a.getDimensionPixelSize(R.styleable.RoundedButton_strokeWidth, style==0?0:context.getResources().getDimensionPixelSize(R.dimen.global_of_divider));

		// With style 0 the fill defaults to the theme's primary colour and the text to white. With
		// another style the fill is 0, which is fully transparent, and the text defaults to the
		// primary colour.
		background = style==0?a.getColor(R.styleable.RoundedButton_background, theme):0;//如果设置style时，那么默认背景色为透明
		textColor = a.getColor(R.styleable.RoundedButton_textColor234, style==0?Color.WHITE:theme);//如果设置style时，文字颜色默认为主题色
		a.recycle();

		setBackgroundAndTextColor(background, textColor);
	}

	/**
	 * For style 0 the text turns white. For other styles the text takes the given colour, and so
	 * does the border, since the border is drawn in the text colour.
	 */
	public void setBackgroundAndTextColor(final int background) {
		this.background = background;
		this.textColor = style==0?Color.WHITE:background;
		setBackgroundAndTextColor(background, textColor);
	}

	/**
	 * Each drawable's border colour is the text colour, so outlined styles show a border that
	 * matches the text. The pressed drawable fades both fill and border by alpha.
	 */
	private void setBackgroundAndTextColor(final int bgColor, final int textColor) {
		GradientDrawable normalDrawable = buildGradientDrawable(bgColor,
				cornerRadius, cornerRadiusLT, cornerRadiusRT, cornerRadiusRB, cornerRadiusLB, strokeWidth, textColor);
		GradientDrawable pressedDrawable = buildGradientDrawable(CommonUtil.adjustAlpha(bgColor, alpha),
				cornerRadius, cornerRadiusLT, cornerRadiusRT, cornerRadiusRB, cornerRadiusLB, strokeWidth, CommonUtil.adjustAlpha(textColor, alpha));
		GradientDrawable disableDrawable = buildGradientDrawable(disableBackgroundColor,
				cornerRadius, cornerRadiusLT, cornerRadiusRT, cornerRadiusRB, cornerRadiusLB, strokeWidth, disableBackgroundColor);

		StateListDrawable stateListDrawable = new StateListDrawable();
		// A StateListDrawable uses the first matching entry. So pressed wins over disabled, and
		// the empty state set added last is the fallback.
		stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
		stateListDrawable.addState(new int[]{android.R.attr.state_checked}, pressedDrawable);
		stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
		stateListDrawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
		stateListDrawable.addState(new int[]{}, normalDrawable);
		setBackgroundDrawable(stateListDrawable);
		
		// Colours are also matched first to last: pressed gets the faded colour and disabled gets
		// disableTextColor. After that, unpressed and unchecked shows textColor, and unpressed but
		// checked shows the faded colour.
		ColorStateList colorList = new ColorStateList(
				new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_enabled},  {-android.R.attr.state_pressed, -android.R.attr.state_checked}, { -android.R.attr.state_pressed, android.R.attr.state_checked},},
				new int[]{CommonUtil.adjustAlpha(textColor, alpha), disableTextColor, textColor, CommonUtil.adjustAlpha(textColor, alpha)});

		setTextColor(colorList);
	}



	/**
	 * Resolves colorPrimary from the context theme to its colour resource, following references,
	 * and then loads that colour.
	 */
	private int getTheme() {
		TypedValue typedValue = new TypedValue();
		getContext().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
		return getContext().getResources().getColor(typedValue.resourceId);
	}

	/**
	 * 代码创建GradientDrawable.
	 *
	 * @param fillColor   填充色
	 * @param radius      圆角大小
	 * @param strokeWidth 边界大小
	 * @param strokeColor 边界颜色
	 * @return GradientDrawable
	 */
	private GradientDrawable buildGradientDrawable(int fillColor,
												   int radius,
												   int lt_radius,int rt_radius,int rb_radius,int lb_radius,
												   int strokeWidth, int strokeColor) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(fillColor);
		//如果四个顶点都没设置数据的话，那么就统一按照默认的角度来处理
		if(lt_radius==0&&rt_radius==0&&rb_radius==0&&lb_radius==0) {
			gradientDrawable.setCornerRadius(radius);
		}else{
			// setCornerRadii takes x and y radius pairs in the order top-left, top-right,
			// bottom-right, bottom-left.
			float[] r={lt_radius,lt_radius,rt_radius,rt_radius,rb_radius,rb_radius,lb_radius,lb_radius};
			gradientDrawable.setCornerRadii(r);
		}
		// A zero width skips setStroke, so no border is drawn.
		if(strokeWidth!=0){
			gradientDrawable.setStroke(strokeWidth, strokeColor);
		}
		return gradientDrawable;
	}

	/**
	 * Translate the Canvas to align the text centered
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		float lWidth = getWidth() - getPaddingLeft() - getPaddingRight();

		TransformationMethod transformation = getTransformationMethod();
		CharSequence charText = (transformation != null) ?
				transformation.getTransformation(getText(), this) : getText();
		String text = charText.toString();
		Paint textPaint = getPaint();
		float lTextWidth = textPaint.measureText(text);

		Drawable drawable = getCompoundDrawables()[0];
		int lDrawableWidth = (drawable != null) ? drawable.getIntrinsicWidth() : 0;
		// The drawable padding counts only when both text and a left drawable are present.
		int lDrawablePadding = (lTextWidth > 0 && drawable != null) ? getCompoundDrawablePadding() : 0;

		float lContentWidth = lTextWidth + lDrawableWidth + lDrawablePadding;
		// For example, a width of 200 with padding 10 on each side leaves 180. Text 100 wide with
		// no drawable gives (180-100)/2 = 40, so drawing starts 40 px right of the padded left
		// edge.
		float lLeft = (lWidth - lContentWidth) / 2;
		canvas.translate(lLeft, 0);
		super.onDraw(canvas);
	}
}
