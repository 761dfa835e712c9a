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

import d.h.b.b.c.m.g_2;
import com.google.android.gms.internal.ads.fb3;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class Utils {

    /**
     * The map entry is written only if both g_2.j0 calls return without throwing.
     */
    public static void addCheckedEntry(String input, String inputName, fb3 verifiedPropertyName, String propertyName, LinkedHashMap map, String key, fb3 metadata) {
        g_2.j0(input, inputName);
        g_2.j0(verifiedPropertyName, propertyName);
        map.put(key, metadata);
    }

    public static IObjectWrapper readBinderInterface(Parcel data) {
        IObjectWrapper readStrongBinder = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        // Recycles the parcel after reading, so callers must not touch it again.
        data.recycle();
        return readStrongBinder;
    }

    /**
     * The int handed to the StringBuilder constructor only sets capacity and is not appended:
     * concatWithInt(5, "a", 7) returns "a7". A negative value throws NegativeArraySizeException.
     */
    public static String concatWithInt(int widgetId, String viewName, int width) {
        return new StringBuilder(widgetId).append(viewName).append(width).toString();
    }

    public static void appendFourStrings(StringBuilder left, String appComponent, String right, String left1, String root) {
        left.append(appComponent);
        left.append(right);
        left.append(left1);
        left.append(root);
    }

    /**
     * root is the log tag and is not appended; the message is the builder after three appends.
     */
    public static void appendAndLogWarning(StringBuilder left, String appComponent, String right, String left1, String root) {
        left.append(appComponent);
        left.append(right);
        left.append(left1);
        Log.w(root, left.toString());
    }

    /**
     * category only sizes the builder: concatTwoInts(9, "x", 1, "y", 2) returns "x1y2".
     */
    public static String concatTwoInts(int category, String urn, int appComponent, String width, int height) {
        return new StringBuilder(category).append(urn).append(appComponent).append(width).append(height).toString();
    }

    /**
     * Worked example: (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float contentLength, float a, float originalHeight, float targetHeight) {
        return ((contentLength - a) * originalHeight) + targetHeight;
    }

    public static String concatInt(String appComponent, int right) {
        return appComponent + right;
    }

    public static int sumInts(int contentLength, int planeType, int conservativeNumDecodingThreads, int minNumFrames) {
        return contentLength + planeType + conservativeNumDecodingThreads + minNumFrames;
    }

    /**
     * Multiplies before dividing, in int, truncating: (7 * 3) / 2 + 1 = 11. A zero divisor throws
     * ArithmeticException; large products overflow silently.
     */
    public static int scaleThenAdd(int value, int multiplier, int divisor, int offset) {
        return (value * multiplier) / divisor + offset;
    }

    /**
     * appComponent is a capacity, not text; the result starts with publishedAt.
     */
    public static String concatLongBetween(int appComponent, String publishedAt, long metadata, String root) {
        return new StringBuilder(appComponent).append(publishedAt).append(metadata).append(root).toString();
    }

    public static StringBuilder newBuilderWithInts(int appComponent, String publishedAt, int metadata, String root, int temporalContentStart) {
        return new StringBuilder(appComponent).append(publishedAt).append(metadata).append(root).append(temporalContentStart);
    }

    public static void appendLongValue(StringBuilder appComponent, String publishedAt, long metadata, String root) {
        appComponent.append(publishedAt);
        appComponent.append(metadata);
        appComponent.append(root);
    }

    public static String appendViewState(RecyclerView category, StringBuilder urn) {
        urn.append(category.A());
        return urn.toString();
    }

    public static StringBuilder newBuilderOfThree(String path, String sdkName, String version) {
        return new StringBuilder().append(path).append(sdkName).append(version);
    }

    /**
     * The class's simple name is appended twice, around appComponent.
     */
    public static String appendSimpleNames(Class category, StringBuilder left, String appComponent, String right) {
        left.append(category.getSimpleName());
        left.append(appComponent);
        left.append(category.getSimpleName());
        left.append(right);
        return left.toString();
    }

    public static StringBuilder newBuilderOf(String appComponent) {
        return new StringBuilder().append(appComponent);
    }

    public static String concatStrings(String left, String right) {
        return left + right;
    }

    /**
     * Returns the exception without throwing it; callers must throw it themselves.
     */
    public static RemoteException logAndCreateRemoteException(String path, Throwable cause) {
        g_2.P3(path, cause);
        return new RemoteException();
    }

    public static String appendTwo(StringBuilder left, String appComponent, String right) {
        left.append(appComponent);
        left.append(right);
        return left.toString();
    }

    public static String concatUri(String left, Uri uri) {
        return left + uri;
    }

    /**
     * A null packageName throws; sum and product wrap on int overflow.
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

    public static StringBuilder newBuilderOfTwo(String appComponent, String right) {
        return new StringBuilder().append(appComponent).append(right);
    }

    /**
     * ID is a capacity, not text; the result starts with publishedAt.
     */
    public static String concatWithLong(int ID, String publishedAt, long endTimeUs) {
        return new StringBuilder(ID).append(publishedAt).append(endTimeUs).toString();
    }

    public static String concatObject(String left, Fragment right, String left1) {
        return left + right + left1;
    }

    public static String concatThreeStrings(String left, String appComponent, String right) {
        return left + appComponent + right;
    }

    public static String appendParserPosition(XmlPullParser left, StringBuilder appComponent, String right) {
        appComponent.append(left.getPositionDescription());
        appComponent.append(right);
        return appComponent.toString();
    }

    /**
     * left supplies only the Context; when root is true the view is attached to right.
     */
    public static View inflateView(ViewGroup left, int appComponent, ViewGroup right, boolean root) {
        return LayoutInflater.from(left.getContext()).inflate(appComponent, right, root);
    }
}
