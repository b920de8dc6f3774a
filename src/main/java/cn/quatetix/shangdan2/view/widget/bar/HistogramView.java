/*
 * A custom View that draws a bar chart: a grid and border, y labels from ySteps, x labels from
 * xWeeks, and one rounded bar per aniProgress value scaled against maxy, with an optional line
 * joining the bar tops. start runs a two-second animation that rewrites aniProgress from progress
 * on each frame and invalidates the view. Callers set the data through the setters before drawing;
 * setProgress gives both arrays the caller's values, so progress is never shorter than aniProgress.
 */
package cn.quatetix.shangdan2.view.widget.bar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.util.SizeUtil;

public class HistogramView extends View {

	private Paint xLinePaint;
	private Paint wkPaint;
	private Paint hLinePaint;
	private Paint titlePaint;
	private Paint titlePaintR;
	private Paint paint_line;
	private Paint paint_rectf_blue;
	private Paint paint_text;
	private Paint bkPaint;
	/**
	 * Target values that the animation copies into aniProgress; setProgress replaces them with a
	 * copy of the caller's values.
	 */
	private double[] progress;
	private int[] text;
	/**
	 * The values actually drawn; setProgress replaces the array and the animation rewrites its
	 * entries from progress.
	 */
	private double[] aniProgress;
	private String[] ySteps;
	private Bitmap bitmap;
	private String[] xWeeks;
	private int res;
	/**
	 * Set by start: 2 grows the bars from zero, and any other value jumps straight to the final
	 * values.
	 */
	private int flag;
	/**
	 * x and y hold the top centre of the previous bar for the joining line; -1 means there is no
	 * previous point yet.
	 */
	private float x;
	private float y;
	private boolean isshow;
	private final int TRUE = 1;
	private int color_line = R.color.red;
	private int num = 4;
	/**
	 * The value mapped to full bar height; it stays 0 until setyMaxSteps.
	 */
	private double maxy = 0;

	private HistogramAnimation ani;

	public void setProgress(double[] list) {
		progress = list.clone();
		aniProgress = list;
	}

	public void setxWeeks(String[] list) {
		xWeeks = list;
	}

	public void setySteps(String[] list) {
		ySteps = list;
	}

	/**
	 * Clears the stored line start and redraws, so the joining line begins again at the first bar.
	 */
	public void Ref() {
		x = -1;
		y = -1;
		invalidate();
	}

	public void setColor_line(int color_line) {
		this.color_line = color_line;
	}

	/**
	 * Builds num labels from the top down in steps of maxy/num truncated to int. Example: maxy
	 * 1000 and num 4 give "1000.0", "750.0", "500.0", "250.0". The num field itself is not
	 * changed.
	 */
	public void setyMaxSteps(double maxy, int num) {
		this.maxy = maxy;
		ySteps = new String[num];
		for (int i = 0; i < num; i++) {
			ySteps[i] = maxy - (int) (maxy / num) * i + "";
		}
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}

	public HistogramView(Context context) {
		super(context);
		init();
	}

	public HistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	// 参数初始化赋值
	// 1、Y轴的实际刻度,可以根据实际情况调整
	// 2、X轴的实际格子数量
	// 3、图片的初始值大小
	// 4、动画
	// 5、画笔样式
	boolean isAllz=true;
	private void init() {
		isshow = false;
		x = -1;
		y = -1;
		progress = new double[] { 2000, 5000, 6000, 8000, 500, 6000, 9000 };// 图表的Y的初始坐标值

		ySteps = new String[num];
		for (int i = 0; i < num; i++) {
			ySteps[i] = maxy - (int) (maxy / num) + "";
		}

		// X轴的实际格子数量
		xWeeks = new String[] { "周一", "周二", "周三", "周四", "周五" };// x轴的初始坐标值
		text = new int[] { 0, 0, 0, 0, 0, 0, 0 };

		// 图表的Y的初始坐标值
		aniProgress = new double[] { 0, 0, 0, 0, 0 };

		// 柱状图的风格.这里设置为成功的蓝色效果
		res = R.drawable.progress_blue;

		// 图表的动画,时间
		ani = new HistogramAnimation();
		ani.setDuration(2000);

		// 画笔样式
		xLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		paint_line = new Paint();
		titlePaintR = new Paint();
		paint_text = new Paint();
		wkPaint = new Paint();
		bkPaint = new Paint();
		paint_rectf_blue = new Paint();
		paint_rectf_blue.setStyle(Style.FILL);
		paint_rectf_blue.setAntiAlias(true);
		xLinePaint.setColor(Color.GRAY);
		hLinePaint.setColor(Color.RED);
		titlePaint.setColor(Color.BLACK);
		titlePaintR.setColor(Color.BLACK);
		titlePaintR.setTextAlign(Align.RIGHT);
		titlePaint.setTextAlign(Align.CENTER);
		paint_text.setTextAlign(Align.CENTER);
		paint_line.setColor(Color.DKGRAY);
		wkPaint.setColor(Color.parseColor("#6DCAEC"));
		bkPaint.setColor(Color.parseColor("#6DCAEC"));
		// res is read once here, so a later setRes does not reload the bitmap.
		bitmap = BitmapFactory.decodeResource(getResources(), res);
	}

	// 开启动画时应预先设定好 startanimation / onAnimation 只能用来开始停止动画
	public void start(int flag) {
		this.flag = flag;
		startAnimation(ani);
	}

	// 1、处理动画函数，持续改变aniProgress的值实现柱状图的成长；
	// 2、必须立即调用系统重绘函数，否则无效；
	private class HistogramAnimation extends Animation {

		@Override
		protected void applyTransformation(float interpolatedTime,
										   Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// 修改值
			if (interpolatedTime < 1 && flag == 2) {
				for (int i = 0; i < aniProgress.length; i++) {
					aniProgress[i] = (int) (progress[i] * interpolatedTime);
				}
			} else {
				for (int i = 0; i < aniProgress.length; i++) {
					aniProgress[i] = progress[i];
				}
			}
			// Each frame needs a redraw, or the changed values never appear.
			HistogramView.this.invalidate();// 立即调用重绘函数
		}
	}



    /* 绘制图形 */
	@SuppressLint("DrawAllocation") @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		// Keeps 30dp at the bottom for x labels and 5dp more above them for the bar area.
		int height = getHeight() - (dp2px(30));
		int leftHeight = height - dp2px(5);
		int cc = ySteps.length;
		// No y labels falls back to 4 grid rows, which keeps hPerHeight from dividing by zero.
		if (cc == 0)
			cc = 4;
		int hPerHeight = leftHeight / cc;

		hLinePaint.setTextAlign(Align.CENTER);
		// 画横向网格线
		for (int i = 0; i < cc; i++) {
			canvas.drawLine(dp2px(30), dp2px(10) + i * hPerHeight, width
					- dp2px(30), dp2px(10) + i * hPerHeight, wkPaint);
		}
		int tt = xWeeks.length - 1;
		// A single x label would give a zero divisor, so the spacing uses 1.
		if (tt == 0)
			tt = 1;
		float t = (dp2px(10) + width) / tt;
		for (int i = 1; i < xWeeks.length - 2; i++) {
			canvas.drawLine(dp2px(30) + i * t, dp2px(10),
					dp2px(30) + i * t, dp2px(10) + cc * hPerHeight, wkPaint);
		}
		//绘制图表的边线
		float yx = (float) (dp2px(30));
		float yy = (float) (dp2px(10));
		float ny = (float) (dp2px(10) + cc * hPerHeight);
		float nx = (float) (width - dp2px(30));
		canvas.drawLine(yx , yy, nx, yy , bkPaint);//上
		canvas.drawLine(nx , yy, nx, ny, bkPaint);//右
		canvas.drawLine(nx, ny, yx , ny , bkPaint);//下
		canvas.drawLine(yx,ny, yx , yy, bkPaint);//左




		// 画笔初始化加载
		titlePaint.setTextSize(sp2px(8));
		titlePaint.setAntiAlias(true);
		titlePaint.setStyle(Style.FILL);
		titlePaintR.setTextSize(sp2px(8));
		titlePaintR.setAntiAlias(true);
		titlePaintR.setStyle(Style.FILL);
		// 画Y轴每隔单位
		for (int i = 0; i < ySteps.length; i++) {
			// Labels are right-aligned at the 30dp left margin; each ySteps entry is parsed as a
			// double, so a non-numeric entry throws NumberFormatException.
			canvas.drawText(SDApp.df.format(Double.parseDouble(ySteps[i]+"")), dp2px(30), dp2px(13) + i * hPerHeight,titlePaintR);
		}
		// 画X轴
		int xAxisLength = width - dp2px(30);
		int columCount = xWeeks.length + 1;
		// Example: width 1080 px at density 3 gives 30dp = 90, xAxisLength 990, and with five
		// labels columCount 6, so step is 165.
		int step = xAxisLength / columCount;
		for (int i = 0; i < columCount - 1; i++) {
			String s = xWeeks[i];
			// Labels of eight or more characters are cut to their first five characters plus "..".
			if(xWeeks[i].length()>=8) {
				 s = xWeeks[i].substring(0, 5)+"..";
			}
			canvas.drawText(s, dp2px(15) + (i + 1) * step,dp2px(20) + height, titlePaint);
		}

		isAllz = true;
		x = -1;
		y = -1;
		// Any positive value clears isAllz, which selects the bar-drawing branch below.
		for (int i = 0; i < aniProgress.length; i++) {
			if(aniProgress[i]>0){
				isAllz=false;
				break;
			}

		}
		// With all values at zero or less, only the value text is drawn along the baseline and no
		// bars appear.
		if(isAllz){
			paint_text.setAntiAlias(true);
			paint_text.setStyle(Style.FILL);

			paint_text.setTextSize(sp2px(10));
			paint_text.setColor(Color.parseColor("#6DCAEC"));
			for (int i = 0; i < aniProgress.length; i++) {
				// 画文字**************************************
				double value =aniProgress[i];
					int rh=leftHeight;
					canvas.drawText(value + "", dp2px(30) 	+ (i + 1) * step - dp2px(15), dp2px(8) + rh,paint_text);
			}
		}else {
			// 画图区域Progress是图表的Y的坐标值，画图的地方就在后面参与计算
			if (aniProgress != null && aniProgress.length > 0) {

				for (int i = 0; i < aniProgress.length; i++) {
					double value = aniProgress[i];

					paint_text.setAntiAlias(true);
					paint_text.setStyle(Style.FILL);

					paint_text.setTextSize(sp2px(10));
					paint_text.setColor(Color.parseColor("#6DCAEC"));

					Rect rect = new Rect();
					// 画矩形******************************************
					rect.left = (i + 1) * step;
					rect.right = dp2px(30) + (i + 1) * step;
					// The distance from the top of the bar area. Example: leftHeight 600, maxy
					// 8000 and value 6000 give rh = 600 - 450 = 150.
					int rh = (int) (leftHeight - leftHeight * (value / maxy));
					rect.top = dp2px(10) + rh;
					rect.bottom = height;
					float tb = SizeUtil.dpToPx(getContext(), 9);
					// 圆角矩形***********************************************
					RectF f1 = new RectF();
					f1.set(rect.left, rect.top, rect.right, rect.bottom);
					paint_rectf_blue.setColor(0xfff96268);
					// 画圆角矩形
					if (value > (double) 0) {
						canvas.drawRoundRect(f1, tb * 0.3f, tb * 0.3f,
								paint_rectf_blue);
						// 画文字**************************************
						canvas.drawText(SDApp.df.format(Double.parseDouble(value+"")) + "",dp2px(30) + (i + 1) * step - dp2px(15),dp2px(10) + rh,paint_text);
					} else {
						canvas.drawText(SDApp.df.format(Double.parseDouble(value+"")) + "",dp2px(30) + (i + 1) * step - dp2px(15),dp2px(10) + leftHeight,paint_text);
					}
					// 连线
					if (isshow) {
						if (x == -1) {
							x = rect.right - (rect.right - rect.left) / 2;
							y = rect.top;
						} else {
							paint_line.setAntiAlias(true);
							paint_line.setStyle(Style.FILL);
							paint_line.setStrokeWidth(2.5f);

							paint_line.setTextSize(sp2px(15));
							paint_line.setColor(getResources().getColor(color_line));
							canvas.drawLine(x,y, rect.right - (rect.right - rect.left) / 2,rect.top,
									paint_line);
							x = rect.right - (rect.right - rect.left) / 2;
							y = rect.top;
						}
					}
				}
			}
		}

	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	private int dp2px(int px) {
		// Adding 0.5 rounds before truncation; at density 3, 30dp becomes 90 px.
		float scale = this.getContext().getResources().getDisplayMetrics().density;
		return (int) (px * scale + 0.5f);
	}

	private int sp2px(int sp) {
		float scale = this.getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch causes a redraw before the default View handling runs.
		int itemCount = 8; // 小方块个数
		int StartXSpare = (getWidth() - dp2px(30)) / itemCount; // 小格格的间隔
		int currX = (int) event.getX();
		this.invalidate();
		return super.onTouchEvent(event);
	}
}
