/*
 * Fills a circle in one color, red by default, with a diameter equal to the smaller of the view's
 * width and height, centered in the view; setColor changes the color and triggers a redraw.
 */
package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CircleImageViewForSetColor extends View {
       private Paint paint;
       private Path path;
       private int color = Color.RED;
       public CircleImageViewForSetColor(Context context) {
            super(context);
            init();
       }
       public CircleImageViewForSetColor(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
       }
       public CircleImageViewForSetColor(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
           init();
      }
        private void init(){
           this.paint=new Paint(Paint.ANTI_ALIAS_FLAG);
           paint.setStyle(Paint.Style.FILL);
           path=new Path();
        }
           public void setColor(int color){
                  this.color=color;
                 invalidate();
           }
           protected void onDraw(Canvas canvas) {
               int w=getWidth();
               int h=getHeight();
               // Using the shorter side keeps the circle inside non-square views. For example,
               // 120×80 gives radius 40 centered at (60, 40).
               float length= Math.min(w,h);
               float radius=length/2;
                 path.reset();
                // The path is rebuilt on every draw, so size changes take effect without extra
                // bookkeeping.
                path.addCircle(w/2f,h/2f,radius, Path.Direction.CW);
                 path.close();
               paint.setColor(color);
                canvas.drawPath(path,paint);
               super.onDraw(canvas);
          }
     }
