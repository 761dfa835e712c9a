/*
 * Stateless static helpers. Most build strings by appending to a new or caller-supplied
 * StringBuilder; the rest do small int and float arithmetic, log a warning, read a binder from a
 * Parcel or inflate a layout. Methods given a builder change it in place, so the caller's builder
 * keeps the appended text after the call.
 */
package app.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.internal.ads.fb3;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class Utils {

    /**
     * Only key and value go into the map; the two other pairs are passed to g_2.j0 first. If
     * either call throws, the map is left unchanged. Because the map is a LinkedHashMap, a
     * repeated key replaces its value but keeps its first position.
     */
    public static void addCheckedEntry(String key1, String value1, fb3 key2, String value2, LinkedHashMap map, String key, fb3 value) {
        g_2.j0(key1, value1);
        g_2.j0(key2, value2);
        map.put(key, value);
    }

    /**
     * The parcel is recycled after the read, so the caller must not touch data again.
     */
    public static IObjectWrapper readBinderInterface(Parcel data) {
        IObjectWrapper readStrongBinder = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        data.recycle();
        return readStrongBinder;
    }

    /**
     * capacity only sizes the builder, and the builder grows if the text is longer, so
     * concatWithInt(2, "id", 7) returns "id7". A negative capacity throws
     * NegativeArraySizeException.
     */
    public static String concatWithInt(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    /**
     * This makes the same appends in the same order as appendFour but returns nothing.
     */
    public static void appendFourStrings(StringBuilder left, String appComponent, String right, String left1, String root) {
        left.append(appComponent);
        left.append(right);
        left.append(left1);
        left.append(root);
    }

    /**
     * root is used only as the log tag. The message is the builder after three appends, and the
     * builder keeps that text.
     */
    public static void appendAndLogWarning(StringBuilder left, String appComponent, String right, String left1, String root) {
        left.append(appComponent);
        left.append(right);
        left.append(left1);
        Log.w(root, left.toString());
    }

    /**
     * capacity only sizes the builder: concatTwoInts(9, "x", 1, "y", 2) returns "x1y2".
     */
    public static String concatTwoInts(int capacity, String text1, int number1, String text2, int number2) {
        return new StringBuilder(capacity).append(text1).append(number1).append(text2).append(number2).toString();
    }

    /**
     * Example: scaleAndOffset(5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float value, float subtrahend, float factor, float offset) {
        return ((value - subtrahend) * factor) + offset;
    }

    public static String concatInt(String text, int number) {
        return text + number;
    }

    /**
     * Overflow wraps silently, for example Integer.MAX_VALUE + 1 + 0 + 0 gives Integer.MIN_VALUE.
     */
    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * The multiplication happens before the integer division, so (7 * 3) / 2 + 1 = 11, whereas 7 /
     * 2 * 3 + 1 would give 10. A divisor of 0 throws ArithmeticException, and the product can
     * overflow before it is divided.
     */
    public static int scaleThenAdd(int value, int multiplier, int divisor, int offset) {
        return (value * multiplier) / divisor + offset;
    }

    /**
     * capacity only sizes the builder; the result starts with prefix.
     */
    public static String concatLongBetween(int capacity, String prefix, long number, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(number).append(suffix).toString();
    }

    /**
     * The builder is returned unfinished so the caller can keep appending.
     */
    public static StringBuilder newBuilderWithInts(int capacity, String text1, int number1, String text2, int number2) {
        return new StringBuilder(capacity).append(text1).append(number1).append(text2).append(number2);
    }

    public static void appendLongValue(StringBuilder appComponent, String publishedAt, long metadata, String root) {
        appComponent.append(publishedAt);
        appComponent.append(metadata);
        appComponent.append(root);
    }

    /**
     * The result is the builder's whole content, including anything already in it.
     */
    public static String appendRecyclerViewLabel(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.A());
        return builder.toString();
    }

    public static StringBuilder newBuilderOfThree(String path, String sdkName, String version) {
        return new StringBuilder().append(path).append(sdkName).append(version);
    }

    /**
     * The simple name is added twice. From an empty builder, String.class, "-" and ";" give
     * "String-String;". Anonymous classes have an empty simple name.
     */
    public static String appendSimpleNames(Class category, StringBuilder left, String appComponent, String right) {
        left.append(category.getSimpleName());
        left.append(appComponent);
        left.append(category.getSimpleName());
        left.append(right);
        return left.toString();
    }

    public static StringBuilder newBuilderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static String concatStrings(String left, String right) {
        return left + right;
    }

    /**
     * The exception is returned, not thrown, so the caller must throw it. Neither message nor
     * cause is attached to it; both go only to g_2.P3.
     */
    public static RemoteException logAndCreateRemoteException(String message, Throwable cause) {
        g_2.P3(message, cause);
        return new RemoteException();
    }

    public static String appendTwo(StringBuilder left, String appComponent, String right) {
        left.append(appComponent);
        left.append(right);
        return left.toString();
    }

    /**
     * String concatenation turns a null uri into "null" instead of throwing.
     */
    public static String concatUri(String left, Uri uri) {
        return left + uri;
    }

    /**
     * Example: with packageName "a" (hashCode 97), hashCode 3 and multiplier 31, the result is (97
     * + 3) * 31 = 3100. Overflow wraps, and a null packageName throws NullPointerException.
     */
    public static int hashMix(String packageName, int hashCode, int multiplier) {
        return (packageName.hashCode() + hashCode) * multiplier;
    }

    public static String appendThree(StringBuilder left, String appComponent, String right, String left1) {
        left.append(appComponent);
        left.append(right);
        left.append(left1);
        return left.toString();
    }

    public static String appendFour(StringBuilder left, String appComponent, String right, String left1, String root) {
        left.append(appComponent);
        left.append(right);
        left.append(left1);
        left.append(root);
        return left.toString();
    }

    public static StringBuilder newBuilderOfTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * capacity only sizes the builder; the result starts with text.
     */
    public static String concatWithLong(int capacity, String text, long number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    /**
     * The fragment is turned into text through its toString, and null becomes "null".
     */
    public static String concatObject(String left, Fragment right, String left1) {
        return left + right + left1;
    }

    public static String concatThreeStrings(String left, String middle, String right) {
        return left + middle + right;
    }

    /**
     * The parser's position text goes first and suffix follows; both are appended to the caller's
     * builder.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * parent supplies only the Context; when attachToRoot is true the view is attached to root.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
