/*
 * Static helpers for Lottie shapes: interpolation, clamping, integer floor modulo, conversion of
 * ShapeData into an Android Path, and key-path matching. shapeToPath tracks the previous vertex in
 * a static PointF, so that state is shared by all calls.
 */
package lottie.util;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.animation.content.KeyPathElementContent;

import java.util.List;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeData;

public abstract class GeometryUtils {

    public static float lerp(float start,float end,float progress)
    {
        return start + progress * (end - start);
    }

    public static int lerp(int start,int end ,float progress)
    {
        // The result is truncated toward zero: lerp(0, 10, 0.25f) gives 2.5, returned as 2.
        return (int)(start + progress * (end - start));
    }

    public static float clamp(float value,float min,float max)
    {
        // If min is greater than max, min is returned whatever the value.
        return Math.max(min,Math.min(max,value));
    }

    public static int clamp(int value,int min,int max)
    {
        return Math.max(min,Math.min(max,value));
    }

    public static boolean isBetween(float target,float min,float max)
    {
        return target >= min && target <= max;
    }

    private static int floorDiv(int x,int y)
    {
        int floorDivide = x / y;
        // Java division truncates toward zero, so when the signs differ and there is a remainder,
        // one is subtracted. For example, -7 / 2 gives -3, and since -3 * 2 is not -7 the result
        // becomes -4.
        if((x ^ y) < 0 && floorDivide *y != x)
        {
            floorDivide--;
        }
        return floorDivide;
    }

    static int floorMod(float x,float y)
    {
        // Both arguments are truncated to int first, so floorMod(-7.5f, 2f) works on -7 and 2 and
        // returns -7 - 2 * -4 = 1.
        return floorMod((int)x,(int)y);
    }

    private static int floorMod(int x,int y)
    {
        return x - y * floorDiv(x,y);
    }

    private static final PointF tempPoint = new PointF();

    public static void shapeToPath(
            ShapeData shape,Path path)
    {
        path.reset();
        PointF initialPoint = shape.getInitialPoint();
        path.moveTo(initialPoint.x,initialPoint.y);
        tempPoint.set(initialPoint.x,initialPoint.y);
        for (int i = 0; i < shape.getCurves().size();i++)
        {
            CubicCurveData curveData = shape.getCurves().get(i);
            PointF cp1 = curveData.getControlPoint1();
            PointF cp2 = curveData.getControlPoint2();
            PointF vertex = curveData.getVertex();
            // A segment whose first control point is the previous vertex and whose second is its
            // own vertex is straight, so lineTo is used instead of cubicTo.
            if(cp1.equals(tempPoint) && cp2.equals(vertex))
            {
                path.lineTo(vertex.x,vertex.y);
            }else
            {
                path.cubicTo(cp1.x,cp1.y,cp2.x,cp2.y,vertex.x,vertex.y);
            }
            tempPoint.set(vertex.x,vertex.y);
        }

        if(shape.isClosed())
        {
            path.close();
        }
    }

    public static void addKeyPathIfMatches(
            KeyPath resolvedKeyPath,
            int depth,
            List<KeyPath> accumulator,
            KeyPath currentPartialKeyPath,
            KeyPathElementContent content)
    {
        if(resolvedKeyPath.matches(content.getName(),depth))
        {
            accumulator.add(currentPartialKeyPath.addKey(content.getName()).resolve(content));
        }
    }

    public static PointF add(PointF l,PointF r)
    {
        return new PointF(
                l.x + r.x,
                l.y + r.y
        );
    }
}
