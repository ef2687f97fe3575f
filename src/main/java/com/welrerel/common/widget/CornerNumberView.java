/*
 * Draws a filled circle with a number centred inside it, as a corner badge, showing any value
 * above a maximum as that maximum followed by "+". Colours, text size and maximum come from XML
 * attributes, with defaults. setNumber rebuilds the text and requests a new layout when its length
 * changes. onMeasure sizes a square from the bounds of a string of "8"s and stores the radius, and
 * onDraw uses that radius and the same bounds to place the circle and text.
 */
package com.welrerel.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.welrerel.common.R;

public class CornerNumberView extends View {

    //默认的参数
    private final  int DEFAULT_BG_COLOR = Color.RED;
    private final  int DEFAULT_TEXT_COLOR = Color.WHITE;
    //自动把sp转成px
    private final int DEFAULT_TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    private final  int DEFAULT_MAX_NUMBER = 99;
    //最小内边距
    private final  int MIN_PADDING = 5;

    private  Paint mPaint;
    private  int bgColor;
    private  int txtColor;
    private  int txtSize;
    /**
     * Reused on each measure to build the sample string without allocating a new one.
     */
    private StringBuilder measureSb=new StringBuilder();
    private  Rect textBound;
    /**
     * Starts empty, so a view measured before any setNumber gets text bounds of zero and a 10 by
     * 10 pixel size from padding alone.
     */
    private  String showTxt = "";
    private  int number;
    private  int maxNumber;
    private  int radius;

    public CornerNumberView(Context context) {
        this(context, null);
    }

    public CornerNumberView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public CornerNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read through the theme with the given default style. The TypedArray is
        // recycled once all values are read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CornerNumberView, defStyleAttr, 0);
        txtColor=a.getColor(R.styleable.CornerNumberView_cornerTextColor, DEFAULT_TEXT_COLOR);
        bgColor=a.getColor(R.styleable.CornerNumberView_cornerBgColor, DEFAULT_BG_COLOR);
        txtSize=a.getDimensionPixelSize(R.styleable.CornerNumberView_cornerTextSize, DEFAULT_TEXT_SIZE);
        maxNumber = a.getInt(R.styleable.CornerNumberView_cornerMaxNumber, DEFAULT_MAX_NUMBER);
        a.recycle();
        init();
    }

    private void init(){
        mPaint=new Paint();
        mPaint.setTextSize(txtSize);
        textBound=new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureSb.delete(0, measureSb.length());
        int len=showTxt.length();
        // The text is measured as a string of "8"s of its length, with one char widened to two:
        // "5" is measured as "88", "12" as "88", and "99+" as "888".
        if(1==len){//1个字，把这个字看成两个字 面积相等，让中心点看起来居中
            measureSb.append("8");
        }
        for (int i = 0; i < len; i++) {
            measureSb.append("8");
        }
        mPaint.getTextBounds(measureSb.toString(), 0, measureSb.length(), textBound);
        //获取内边距，默认是0
        int padding = getPaddingLeft();
        if( padding <= MIN_PADDING){
            padding = MIN_PADDING;
        }
        //算出控件期望的最小宽高，取最大值，宽高一样
        int desireWidth = padding * 2 + textBound.width();
        int desireHeight = padding * 2 + textBound.height();
        // The view is a square using the larger side: text bounds of 20 by 14 with padding 5 give
        // 30 by 24, so the view is 30 by 30 with radius 15.
        final int desire =Math.max(desireWidth, desireHeight);
        radius = desire/ 2;
        setMeasuredDimension(desire, desire);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //设置抗锯齿
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        mPaint.setColor(bgColor);
        canvas.drawCircle(radius, radius, radius, mPaint);

        mPaint.setColor(txtColor);
        // For one char the bounds cover two chars, so a quarter of their width centres it;
        // otherwise half the width is used. Adding half the text height puts the baseline so the
        // text sits about the centre.
        float dx = (1 == showTxt.length()) ? radius - textBound.width() * 1.0f / 4 : radius - textBound.width() * 1.0f / 2;
        float dy = radius + textBound.height() * 1.0f / 2;
        canvas.drawText(showTxt,dx,dy,mPaint);
    }

    /**
     * 设置最大拖尾数
     *
     * @param max
     */
    public void setMaxNumber(int max) {
        // The displayed text does not change until the next setNumber call.
        this.maxNumber = max;
    }

    public void setNumber(int number){
        final int originLen;
        if(showTxt == null){
            originLen = 0;
        }else{
            originLen = showTxt.length();
        }
        this.number = number;
        // With a maximum of 99, setting 150 shows "99+".
        if (this.number > maxNumber) {
            this.showTxt = maxNumber + "+";
        } else {
            this.showTxt = this.number + "";
        }
        // Only a change in length changes the measured size, so a same-length change only redraws.
        if(showTxt.length()!=originLen ){//新的数字改变了长度，需要重新布局，来重新计算view的宽高
            requestLayout();
        }
        invalidate();
    }

    public int getNumber() {
        return number;
    }
}
