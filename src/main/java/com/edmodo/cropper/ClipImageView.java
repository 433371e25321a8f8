package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalneno.common.util.DensityUtil;

/**
 * @description:
 *     截频图片ImageView
 */
public class ClipImageView extends ImageView {
	/**
	 * 原始图片
	 */
	Bitmap bitmap;
	/***
	 * 用默认的Matrix动态的读取图片
	 */
	Matrix matrix = new Matrix();
	/**
	 * Matrix[0]:x轴的放大和缩小;
	 * Matrix[1]:x轴的倾斜;
	 * Matrix[2]:x坐标的移动;
	 * Matrix[3]:y轴的倾斜
	 * Matrix[4]:y轴的放大和缩小
	 * Matrix[5]:y坐标的移动
	 */
	Matrix savedMatrix = new Matrix();
	/**
	 * 保存着UI移动的模式
	 * 0:禁止模式
	 * 1:单点连续模式
	 * 2:双点连续模式
	 */
	int touchMode = 0;
	/**
	 * 画布宽/高
	 */
	int viewWidth, viewHeight;
	/**
	 * downPoint is where the first finger went down, pinchCenter is the pinch midpoint and
	 * startDistance the pinch distance at its start. Moves are measured from these, not from the previous event.
	 */
	PointF downPoint = new PointF();
	PointF pinchCenter = new PointF();
	float startDistance = 1f;
	/**
	 * 高度适配，宽度适配,默认高度适配
	 */
	public int mode = 1;
	/**
	 * 图片的宽/高
	 */
	int bitmapWidth;
	int bitmapHeight;
	/**
	 * Refreshed before each move and again on release, so the release checks read the matrix the
	 * last move left.
	 */
	float[] matrixValues = new float[9];

	public ClipImageView(Context context) {
		super(context);
		init();
	}

	public ClipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	/**
	 * 计算两触点间的距离
	 */
	private float distance(MotionEvent event) {
		// (0,0) and (3,4) give 5.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 限制图片
	 *
	 * @param currentMovement
	 */
	private void limitX(float currentMovement) {
		//右扯一定距离，限制右边的边界
		if (currentMovement > 0
				&& matrixValues[Matrix.MTRANS_X] > (int) (DensityUtil.getScreenWidth(getContext()) / 4 + 0.5f)// X偏移量
				&& matrixValues[Matrix.MTRANS_X] - (int) (DensityUtil.getScreenWidth(getContext()) / 4 + 0.5f) > 0)// 截出偏量-画布的一定量
		{
			// On release, pulls the left edge back to a quarter of the screen width (270 for width
			// 1080), the same bound as ClipView's frame.
			matrix.postTranslate(-(matrixValues[Matrix.MTRANS_X] - (int) (DensityUtil.getScreenWidth(getContext()) / 4 + 0.5f)), 0);
		}
		//左扯一定距离，限制左边的边界
		if (currentMovement < 0
				&& matrixValues[Matrix.MTRANS_X] + getDrawable().getBounds().width() * matrixValues[0] < (int) (DensityUtil.getScreenWidth(getContext()) / 4 * 3 + 0.5f)
				&& matrixValues[Matrix.MTRANS_X] + getDrawable().getBounds().width() * matrixValues[0] - (int) (DensityUtil.getScreenWidth(getContext()) / 4 * 3 + 0.5f) < 0) {
			// The right edge must reach three quarters of the screen width, 810 for width 1080.
			matrix.postTranslate(-(matrixValues[Matrix.MTRANS_X]
					+ getDrawable().getBounds().width() * matrixValues[0] - (int) (DensityUtil.getScreenWidth(getContext()) / 4 * 3 + 0.5f)), 0);
		}
	}

	/**
	 * 计算两触点间的中点
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * 边框控制，边框内显示
	 *
	 * @param horizontalBoundary
	 * @param verticalBoundary
	 */
	private void center(boolean horizontalBoundary, boolean verticalBoundary) {
		float minY = 0;
		float minX = 0;
		Matrix tempMatrix = new Matrix();
		tempMatrix.set(matrix);
		// Uses the sizes passed to setBitmapWidth and setBitmpHeight, so these must be set first.
		RectF tempRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
		tempMatrix.mapRect(tempRect);
		float imgHeight = tempRect.height();
		float imgWidth = tempRect.width();
		if (verticalBoundary) {
			//如果图片高度小于View的高度，则设置图片居中
			if (imgHeight < viewHeight) {
				// viewHeight 1000, height 600 and top 100 give minY 100, which moves the top to 200.
				minY = (viewHeight - imgHeight) / 2 - tempRect.top;
				//超出的话，则设置上面贴边
			} else if (tempRect.top > 0) {
				minY = -tempRect.top;
				//设置下面不留白
			} else if (tempRect.bottom < viewHeight) {
				minY = viewHeight - tempRect.bottom;
			}
		}
		if (horizontalBoundary) {
			//如果图片宽度小于View的宽度，则设置图片居中
			if (imgWidth < viewWidth) {
				minX = (viewWidth - imgWidth) / 2 - tempRect.left;
				//超出的话，则设置左边贴边
			} else if (tempRect.left > 0) {
				minX = -tempRect.left;
				//设置右边不留白
			} else if (tempRect.right < viewWidth) {
				minX = viewWidth - tempRect.right;
			}
		}
		matrix.postTranslate(minX, minY);
	}

	/**
	 * 初始化的大小
	 */
	private void init() {
		// viewWidth, viewHeight and bitmap stay unset until the first layout pass.
		getViewTreeObserver().addOnGlobalLayoutListener(new ClipImageLayoutListener(this));
	}
	private void limitY(float currentMovement) {
		//上拉一定距离，限制上面的边界
		if (currentMovement < 0 && matrixValues[Matrix.MTRANS_Y] < DensityUtil.dipToPx(10)//因为中间要给netstar底部按钮留个10dp的位置
				&& matrixValues[Matrix.MTRANS_Y] - DensityUtil.dipToPx(10) < 0) {
			// The top bound is 10dp and the bottom bound is the view height less 10dp, matching
			// ClipView's frame.
			matrix.postTranslate(0, -(matrixValues[Matrix.MTRANS_Y] - DensityUtil.dipToPx(10)));
		}
		//下扯一定距离，限制下面的边界
		if (currentMovement > 0
				&& matrixValues[Matrix.MTRANS_Y] + getDrawable().getBounds().height() * matrixValues[0] > viewHeight - DensityUtil.dipToPx(10)
				&& matrixValues[Matrix.MTRANS_Y] + getDrawable().getBounds().height() * matrixValues[0] - (viewHeight - DensityUtil.dipToPx(10)) > 0) {
			// matrixValues[0] also serves for height because every scale here is uniform.
			matrix.postTranslate(0, -(matrixValues[Matrix.MTRANS_Y]
					+ getDrawable().getBounds().height() * matrixValues[0] - (viewHeight - DensityUtil.dipToPx(10))));
		}
	}
	/**
	 * 图片宽度适配
	 */
	private void fitWidth() {
		matrix.postTranslate(viewWidth / 2, viewHeight / 2);//此时图片左上角在视图中心
		// Half the screen is 540 for width 1080, so a 1080 bitmap width gives 0.5. A zero width
		// gives an infinite scale.
		float widthScale = (DensityUtil.getScreenWidth(getContext()) / 2) / (float) bitmapWidth;//计算图片适配的比例
		matrix.postScale(widthScale, widthScale);//对图片进行等比缩放处理
		center(true, true);//约束
	}
	/**
	 * 图片高度适配
	 */
	private void fitHeight() {
		matrix.postTranslate(0, DensityUtil.dipToPx(8));
		// Leaves 20dp of the height for ClipView's 10dp margins.
		float heightScale = (float) (viewHeight - DensityUtil.dipToPx(20)) / (float) bitmapHeight;
		matrix.postScale(heightScale, heightScale);
		center(true, true);
	}
	/**
	 * 清除掉内存
	 */
	public void clearBitmap() {
		if (null != bitmap && !bitmap.isRecycled()) {
			this.setImageBitmap(null);
			bitmap = null;
		}
	}

	public void fitImage(boolean adjustByHeightL) {
		// Nothing from an earlier gesture carries over. viewWidth and viewHeight must already be laid out.
		matrix.reset();
		savedMatrix.reset();
		downPoint = new PointF();
		pinchCenter = new PointF();
		startDistance = 1f;
		if (adjustByHeightL) {//根据adjustByHeightL的状态判断采用那种方式适配图片
			fitHeight();
		} else {
			fitWidth();
		}
		this.setImageMatrix(matrix);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getMode() {
		return mode;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			//主点按下
			case MotionEvent.ACTION_DOWN:
				// Every move rebuilds matrix from this snapshot plus the total offset since touch-down.
				savedMatrix.set(matrix);
				downPoint.set(event.getX(), event.getY());
				touchMode = 1;
				break;
			//副点按下
			case MotionEvent.ACTION_POINTER_DOWN:
				startDistance = distance(event);
				// startDistance is later the divisor of the scale, so pinches under 10px are ignored.
				if (startDistance > 10f) {
					savedMatrix.set(matrix);
					midPoint(pinchCenter, event);
					touchMode = 2;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting any finger ends the gesture. The snap-back for mode 1 or 2 runs here.
				touchMode = 0;
				matrix.getValues(matrixValues);

				if (mode == 1) {
					limitX(event.getX() - downPoint.x);
				}

				if (mode == 2) {
					limitY(event.getY() - downPoint.y);
				}
				break;
			//拖动事件，处理拖动的偏移量
			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1) {
					if (mode == 1) {
						//移动距离
						float currentMovement = event.getX()
								- downPoint.x;
						//移动后的图片极限参数
						matrix.getValues(matrixValues);
						//判断缩放后的图片是否超出边界
						if (currentMovement > 0) {
							// Past the bound, the matrix is left as it is, so the image freezes
							// until release.
							if (matrixValues[Matrix.MTRANS_X] > (int) (DensityUtil.getScreenWidth(getContext()) / 4 + 0.5f)) {
								matrix.postTranslate(0, 0);
							} else {
								matrix
										.set(savedMatrix);
								matrix.postTranslate(
										currentMovement, 0);
							}
						} else {
							if (matrixValues[Matrix.MTRANS_X] + getDrawable().getBounds().width() * matrixValues[0] < (int) (DensityUtil.getScreenWidth(getContext()) / 4 * 3 + 0.5f)) {
								matrix.postTranslate(0, 0);
							} else {
								matrix
										.set(savedMatrix);
								matrix.postTranslate(
										currentMovement, 0);
							}
						}
					} else if (mode == 2) {
						float currentMovement = event.getY() - downPoint.y;
						matrix.getValues(matrixValues);
						if (currentMovement > 0) {
							if (matrixValues[Matrix.MTRANS_Y] + getDrawable().getBounds().height() * matrixValues[0] > viewHeight - DensityUtil.dipToPx(10)) {
								matrix.postTranslate(0, 0);
							} else {
								matrix
										.set(savedMatrix);
								matrix.postTranslate(0,
										currentMovement);
							}
						} else {
							if (matrixValues[Matrix.MTRANS_Y] < DensityUtil.dipToPx(10)) {
								matrix.postTranslate(0, 0);
							} else {
								matrix
										.set(savedMatrix);
								matrix.postTranslate(0,
										currentMovement);
							}
						}
					} else {
						matrix.set(savedMatrix);
						matrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
					}
				}
				//缩放
				else if (touchMode == 2 && mode == 3) {
					// Pinch works only in mode 3. In modes 1 and 2 a second finger sets touchMode to 2 but
					// moves nothing.
					float newPinchDistance = distance(event);
					if (newPinchDistance > 10f) {
						matrix.set(savedMatrix);
						// A start of 200px and a current 300px give 1.5 about pinchCenter.
						float scale = newPinchDistance / startDistance;
						matrix.postScale(scale, scale, pinchCenter.x,
								pinchCenter.y);
					}
				}
				break;
		}
		// Returning true keeps the rest of the gesture coming here.
		this.setImageMatrix(matrix);
		return true;
	}

	public void setBitmapWidth(int width) {
		this.bitmapWidth = width;
	}

	public void setBitmpHeight(int height) {
		this.bitmapHeight = height;
	}

	/**
	 * 设置ImageView现在的状态是高度适配还是宽度适配
	 *
	 * @param modeFlag note:1/2/3
	 */
	public void setMode(int modeFlag) {
		this.mode = modeFlag;
	}
}
