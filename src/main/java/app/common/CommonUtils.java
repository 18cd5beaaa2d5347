/*
 * Gathers unrelated static helpers that callers use one at a time, plus a few instance methods
 * that implement five interfaces. The helpers fall into groups: one Data Matrix encoding step,
 * mode and range arithmetic, a QR-style run penalty, atomic request counters, null checks that
 * trim their own stack frames, reflection lookup and calls, Compose-style padding modifiers,
 * feature-flag bucketing, and saving label scans and wineries through the DAOs. The only shared
 * mutable state that matters is the static bitmapFactory, which must be assigned before fromBitmap
 * is called. The persistence helpers read and write through DaoProvider and use CoreApplication
 * for the current user and context.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import androidx.appcompat.app.n_2;
import androidx.compose.ui.platform.l0_2;
import androidx.compose.ui.platform.m0_2;

import tracking.AnalyticsTracker;

import builders.StringBuilders;

import checks.ArgumentChecks;

import com.google.android.gms.internal.maps.zzi;
import com.google.android.play.core.assetpacks.n2_2;
import com.google.android.play.core.assetpacks.v0_2;
import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;
import com.soltator.views.TextUtils;

import coroutines.ConditionMarker;

import database.DaoProvider;

import datamatrix.DataEncoder;
import datamatrix.EncodeState;

import encoding.EncodingHelper;

import equality.Equality;

import functions.Function1;

import geometry.CornerRadius;
import geometry.RoundRect;

import images.ImageProcessor;

import io.split.android.client.dtos.Partition;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import layout.PaddingModifier;
import layout.PaddingValues;
import layout.PaddingValuesModifier;

import logging.Log;

import app.navigation.ImageFileFactory;
import mappers.RegionMapper;
import app.navigation.VintageMapper;

import maps.RuntimeRemoteException;

import markers.Marker;

import modifiers.ValueHolder;
import modifiers.ValueModifier;
import modifiers.ValueSource;

import retrofit2.Response;

import qrcode.ByteMatrix;

import reactive.ErrorReporter;

import resources.ResourceNames;

import okhttp3.ResponseBody;

import runtime.NotImplementedFailure;
import runtime.UninitializedPropertyFailure;
import runtime.UnitValue;

import splitinstall.ApiError;
import splitinstall.ExecutorSource;
import splitinstall.FieldHolder;
import splitinstall.FieldRef;
import splitinstall.PathElementsProvider;
import splitinstall.PathValidator;

import state.SharedHelper;

import strings.StringConcat;

import text.ContentState;
import text.TextRanges;

import textrange.TextRangePacker;

import ui.Modifier;

import wrappers.ObjectWrapper;

/**
 * Only the interface methods need an instance; every other helper here is static and keeps no
 * state between calls.
 */
public class CommonUtils implements ExecutorSource,
        PathElementsProvider,
        PathValidator,
        DataEncoder,
        Marker {
    /**
     * BitmapDescriptor factory
     */
    public static zzi bitmapFactory;

    public static final int ZERO;

    public static CommonUtils instance;

    public static SharedHelper sharedhelper;

    public static final v0_2 CONSTANT_HOLDER;

    /**
     * Zero-length arrays have no elements to change, so one instance of each can be shared instead
     * of allocating new ones.
     */
    public static final int[] EMPTY_INTS;

    public static final long[] EMPTY_LONGS;

    public static final Object[] EMPTY_OBJECTS;

    public static final Object CONDITION_FALSE;

    static {
        ZERO = 0;
        CONSTANT_HOLDER = new v0_2(1);
        EMPTY_INTS = new int[0];
        EMPTY_LONGS = new long[0];
        EMPTY_OBJECTS = new Object[0];
        CONDITION_FALSE = new ConditionMarker("CONDITION_FALSE");
    }

    public CommonUtils() {}

    /**
     * Both arguments are ignored and nothing is stored, so this behaves like the no-argument
     * constructor.
     */
    public CommonUtils(long first, long second) {}

    /**
     * Calls obj's own makePathElements(List, File, List) through reflection, passing list, null in
     * the File position and list2, then casts the result to Object[]. Lookup or call failures
     * surface as ApiError from the reflection helpers below.
     */
    @Override
    public Object[] makePathElements(Object obj, List list, File file, List list2) {
        return (Object[]) CommonUtils.invokeThreeArgMethod(obj, "makePathElements", Object[].class, List.class, list, File.class, (Object) null, List.class, (Object) list2);
    }

    /**
     * Accepts every pair of files without looking at them.
     */
    @Override
    public boolean isValidPath(Object obj, File file, File file2) {
        return true;
    }

    @Override
    public Object createExecutor() {
        return (ExecutorService) Objects.requireNonNull(Executors.newSingleThreadExecutor(n2_2.a), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Performs one ASCII-encodation step on encodeState. The step does exactly one of three
     * things: it consumes a pair of digits, it latches into another mode, or it writes one
     * character. It then returns, so the caller must keep calling until the input is used up.
     */
    @Override
    public void encodeDataMatrix(EncodeState encodeState) {
        String input = encodeState.input;
        int position = encodeState.position;
        int length = input.length();
        // Count the consecutive digits starting at the current position
        int numericCount;
        // Counts the digits from the current position without moving encodeState.position, because
        // only the local copy advances. Only whether the count reaches 2 matters below; for
        // example, "12A" at position 0 counts 2 and "1A" counts 1. An empty remainder counts 0.
        if (position < length) {
            char ch = input.charAt(position);
            numericCount = 0;
            while (EncodingHelper.isDigit(ch) && position < length) {
                numericCount++;
                if (++position < length) {
                    ch = input.charAt(position);
                }
            }
        } else {
            numericCount = 0;
        }
        if (numericCount >= 2) {
            // Re-reads the first two characters from the unchanged state position; the check below
            // restates the precondition that both are digits.
            int firstDigit = encodeState.input.charAt(encodeState.position);
            char secondDigit = encodeState.input.charAt(encodeState.position + 1);
            if (!EncodingHelper.isDigit((char) firstDigit) || !EncodingHelper.isDigit(secondDigit)) {
                throw new IllegalArgumentException("not digits: " + (char) firstDigit + secondDigit);
            }
            // The character '0' has code 48, so this turns a digit character into its value; for
            // example, '7' becomes 7, and the tens part passed on is 70.
            firstDigit -= 48;
            char consumeNumericPair = (char) androidx.appcompat.widget.d_2.a(secondDigit, -48, firstDigit * 10, 130);
            encodeState.output.append(consumeNumericPair);
            // Two input characters produce one output value, which is why the position moves by
            // two here and by one in the other writing branches.
            encodeState.position += 2;
            return;
        }
        int currentCharCode = encodeState.currentCharCode();


        // A result of 0 means ASCII stays the best mode for the upcoming text, and the step falls
        // through to write one character.
        int lookAheadAsciiMode = EncodingHelper.lookAheadAsciiMode(encodeState.input, encodeState.position, 0);
        // Each result from 1 to 5 appends its own latch value and sets encodeState.mode without
        // moving position, so the same character is encoded next time in the new mode. Any other
        // value is rejected as an illegal mode.
        if (lookAheadAsciiMode != 0) {
            if (lookAheadAsciiMode != 1) {
                if (lookAheadAsciiMode != 2) {
                    if (lookAheadAsciiMode != 3) {
                        if (lookAheadAsciiMode != 4) {
                            if (lookAheadAsciiMode != 5) {
                                throw new IllegalStateException("Illegal mode: " + String.valueOf(lookAheadAsciiMode));
                            }
                            encodeState.output.append((char) 231);
                            encodeState.mode = 5;
                            return;
                        }
                        encodeState.output.append((char) 240);
                        encodeState.mode = 4;
                        return;
                    }
                    encodeState.output.append((char) 238);
                    encodeState.mode = 3;
                    return;
                }
                encodeState.output.append((char) 239);
                encodeState.mode = 2;
                return;
            }
            encodeState.output.append((char) 230);
            encodeState.mode = 1;
            return;
        }
        // A character that isExtendedAscii accepts takes two values: 235, then its code minus 128
        // plus 1. For example, code 200 gives 235 and then 73.
        if (EncodingHelper.isExtendedAscii((char) currentCharCode)) {
            encodeState.output.append((char) (235));
            char b = (char) (currentCharCode - 128);
            encodeState.output.append((char) (b + 1));
            encodeState.position++;
            return;
        }
        // A plain character is written as its code plus one; for example, 'A' (65) becomes 66.
        encodeState.output.append((char) (currentCharCode + 1));
        encodeState.position++;
    }

    /**
     * Alternates characters, starting with first, and first must be the same length as second or
     * exactly one longer. For example, "ace" and "bd" give "abcde", while "ab" and "abc" throw.
     */
    public static String interleaveStrings(String first, String second) {
        int difference = first.length() - second.length();
        if(difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        } else {
            int firstLength = first.length();
            int secondLength = second.length();
            StringBuilder builder = new StringBuilder(firstLength + secondLength);
            int index = 0;
            while(index < first.length()) {
                builder.append(first.charAt(index));
                if(second.length() > index) {
                    builder.append(second.charAt(index));
                }
                ++index;
            }
            return builder.toString();
        }
    }


    /**
     * True only for modes 2, 3 and 7.
     */
    public static boolean isSpecialMode(int mode) {
        switch (mode) {
            case 2:
            case 3:
            case 7:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for modes 4, 5 and 6.
     */
    public static boolean isLatinMode(int mode) {
        switch (mode) {
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Checks the rules in order, and the assignments let an allowed start mode fall through to the
     * later checks with the target as its mode. From 5, only 5 is allowed. From 6, only 6 or 5 is
     * allowed. From 4, only 4 is allowed. From 3, targets 1, 2, 7 and 8 are rejected. From 2,
     * targets 1 and 8 are rejected. Any other start mode is always valid; for example, (6, 5)
     * returns false and (2, 8) returns true.
     */
    public static boolean isTransitionInvalid(int currentMode, int targetMode) {
        if (currentMode == 5) {
            if (targetMode == 5) {
                currentMode = targetMode;
            } else {
                return true;
            }
        }
        if (currentMode == 6) {
            if (targetMode == 6 || targetMode == 5) {
                currentMode = targetMode;
            } else {
                return true;
            }
        }
        if (currentMode == 4) {
            if (targetMode != 4) {
                return true;
            }
        }
        if (currentMode == 3) {
            if (targetMode == 2 || targetMode == 7 || targetMode == 1 || targetMode == 8) {
                return true;
            }
        }
        if (currentMode == 2) {
            if (targetMode == 1 || targetMode == 8) {
                return true;
            }
        }
        return false;
    }

    public static int compareInts(int first, int second) {
        return first < second ? -1 : first == second ? 0 : 1;
    }

    /**
     * The message is formatted only when the check fails, so a passing check costs no
     * String.format call.
     */
    public static void checkState(boolean condition, String message, Object... args) {
        if(!condition) {
            throw new IllegalStateException(String.format(message, args));
        }
    }

    /**
     * Trimming removes this class's frames, so the thrown trace starts in the method that passed
     * the null.
     */
    public static void requireNotNull(Object value, String name) {
        if(value == null) {
            NullPointerException exception = new NullPointerException(name + " must not be null");
            trimStackTrace(exception, CommonUtils.class.getName());
            throw exception;
        }
    }

    /**
     * Returns the smallest value of the form 2^e − 12, for e from 4 upward, that holds size. For
     * example, 0 gives 4, 10 gives 20, and 100 gives 116. A size beyond every limit is returned
     * unchanged.
     */
    public static int roundUpBufferSize(int size) {
        for (int exponent = 4; exponent < 32; exponent++) {
            int sizeLimit = (1 << exponent) - 12;
            if (size <= sizeLimit) {
                return sizeLimit;
            }
        }
        return size;
    }

    /**
     * Rounds an element count through the byte-size rounding; for example, 3 ints are 12 bytes,
     * which round to 20 bytes, giving 5 ints.
     */
    public static int roundUpIntArraySize(int count) {
        return roundUpBufferSize(count * 4) / 4;
    }

    public static int roundUpLongArraySize(int count) {
        return roundUpBufferSize(count * 8) / 8;
    }

    /**
     * val1's bits fill the upper 32 bits. The mask on val2 stops a negative float's sign extension
     * from overwriting them.
     */
    public static final long packFloats(float val1, float val2) {
        long high = Float.floatToIntBits(val1);
        long packed = Float.floatToIntBits(val2) & 0xffffffffL | high << 32;
        return packed;
    }

    /**
     * Every modifier built here passes the same shared l0_2.a_6 function as its last configuration
     * argument.
     */
    public static final Modifier withValue(Modifier modifier, Object value) {
        Function1<m0_2, UnitValue> noInspectorInfo = l0_2.a_6;
        return modifier.then(new ValueModifier(value, noInspectorInfo));
    }

    /**
     * Adjusts range for the removal of the characters in other. A range after other shifts left by
     * other's length; for example, range [5,10) minus other [0,3) gives [2,7). Overlaps shrink
     * range instead. When other covers range, range collapses to an empty range at other's start.
     * When range covers other, range loses other's length; for example, [2,8) minus [4,6) gives
     * [2,6). A range starting inside other moves its start to other's start. A range ending inside
     * other ends at other's start.
     */
    public static final long subtractRange(long range, long other) {
        int start = TextRanges.start(range);
        int end = TextRanges.end(range);
        if (TextRanges.start(other) < TextRanges.end(range) && TextRanges.start(range) < TextRanges.end(other)) {
            if (TextRanges.contains(other, range)) {
                end = TextRanges.start(other);
                start = end;
            } else if (TextRanges.contains(range, other)) {
                end -= TextRanges.length(other);
            } else if (TextRanges.start(other) <= start
                    && start < TextRanges.end(other)) {
                start = TextRanges.start(other);
                end -= TextRanges.length(other);
            } else {
                end = TextRanges.start(other);
            }
        } else if (end > TextRanges.start(other)) {
            start -= TextRanges.length(other);
            end -= TextRanges.length(other);
        }

        return TextRangePacker.pack(start, end);
    }

    /**
     * Yields the held value only when the source's current value is a ValueHolder; any other
     * current value gives null.
     */
    public static final Object getValueOrNull(ValueSource source) {
        Object obj = source.currentValue();

        return obj instanceof ValueHolder ? ((ValueHolder) obj).value() : null;
    }

    public static final boolean hasFontAttributes(ContentState style) {
        return style.fontFamily != null || style.fontStyle != null || style.fontWeight != null;
    }

    /**
     * True only when all eight radius components equal the top-left x radius, so one radius
     * describes every corner.
     */
    public static final boolean isSimple(RoundRect rect) {
        float radiusX = CornerRadius.getX(rect.topLeftRadius);
        float radiusY = CornerRadius.getY(rect.topLeftRadius);
        return radiusX == radiusY
                && CornerRadius.getX(rect.topLeftRadius) == CornerRadius.getX(rect.topRightRadius)
                && CornerRadius.getX(rect.topLeftRadius) == CornerRadius.getY(rect.topRightRadius)
                && CornerRadius.getX(rect.topLeftRadius) == CornerRadius.getX(rect.bottomRightRadius)
                && CornerRadius.getX(rect.topLeftRadius) == CornerRadius.getY(rect.bottomRightRadius)
                && CornerRadius.getX(rect.topLeftRadius) == CornerRadius.getX(rect.bottomLeftRadius)
                && CornerRadius.getX(rect.topLeftRadius) == CornerRadius.getY(rect.bottomLeftRadius);
    }

    /**
     * Clamps [from, to) to the row, so out-of-range bounds are tolerated, and an empty range
     * counts as white. Only cells equal to 1 break the result.
     */
    public static boolean isWhiteHorizontal(byte[] row, int from, int to) {
        int index = Math.max(from, 0);
        int limit = Math.min(to, row.length);
        for (; index < limit; index++) {
            if (row[index] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same clamping as the horizontal check, but over rows of one column; the column
     * itself is not range-checked.
     */
    public static boolean isWhiteVertical(byte[][] matrix, int column, int from, int to) {
        int index = Math.max(from, 0);
        int limit = Math.min(to, matrix.length);
        for (; index < limit; index++) {
            if (matrix[index][column] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Separates items with a bare comma and no space; an empty array appends nothing.
     */
    public static void appendJoined(
            final StringBuilder builder,
            final Object[] args) {
        final int n = args.length;
        for (int i = 0; i < n; ++i) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append(args[i]);
        }
    }

    /**
     * Penalty for runs of five or more cells of the same color in a row or column.
     */
    public static int countRunsPenalty(ByteMatrix matrix, boolean horizontal) {
        // In horizontal mode each row is scanned across its columns, and otherwise each column is
        // scanned down its rows. Starting previous at −1 makes the first cell of every line open a
        // new run.
        int outerLimit = horizontal ? matrix.rows : matrix.cols;
        int innerLimit = horizontal ? matrix.cols : matrix.rows;
        byte[][] cells = matrix.matrix;
        int penalty = 0;
        for (int outer = 0; outer < outerLimit; outer++) {
            byte previous = -1;
            int runLength = 0;
            for (int inner = 0; inner < innerLimit; inner++) {
                byte cell;
                if (horizontal) {
                    cell = cells[outer][inner];
                } else {
                    cell = cells[inner][outer];
                }
                if (cell == previous) {
                    runLength++;
                } else {
                    // A finished run of length L ≥ 5 adds 3 + (L − 5). For example, a run of 5
                    // adds 3 and a run of 7 adds 5.
                    if (runLength >= 5) {
                        runLength -= 5;
                        penalty += runLength + 3;
                    }
                    runLength = 1;
                    previous = cell;
                }
            }
            // A run that reaches the end of a line never hits the else branch, so it is scored
            // here after the inner loop.
            if (runLength >= 5) {
                runLength -= 5;
                penalty = runLength + 3 + penalty;
            }
        }

        return penalty;
    }

    /**
     * Searches only the first length entries, which must be sorted ascending. It returns the index
     * of a match, or ~insertionPoint when there is no match. For example, in {1,3,5} the key 4
     * ends with low = 2 and returns −3.
     */
    public static int binarySearchInt(int[] array, int length, int key) {
        int low = 0;
        int high = length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < key) {
                low = mid + 1;
            } else {
                if (midValue <= key) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Same contract as binarySearchInt, for long keys.
     */
    public static int binarySearchLong(long[] array, int length, long value) {
        int low = 0;
        int high = length - 1;
        while (low <= high) {
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
                continue;
            }
        }
        return ~low;
    }

    /**
     * Lowers the outstanding request count by n with a compare-and-set retry loop, so concurrent
     * callers never lose an update. Long.MAX_VALUE marks an unbounded request and is left as is.
     * Producing more than was requested is reported and clamps the count to 0. Returns the new
     * count.
     */
    public static long decrementRequested(AtomicLong requested, long n) {
        long r2;
        long r;
        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            r2 = r - n;
            if (r2 < 0L) {
                ErrorReporter.report(new IllegalStateException("More produced than requested: " + r2));
                r2 = 0L;
            }
        } while (!requested.compareAndSet(r, r2));
        return r2;
    }

    /**
     * Adds n with a compare-and-set retry loop and caps at Long.MAX_VALUE, the unbounded marker.
     * For example, MAX − 1 plus 5 wraps negative and becomes MAX. Returns the count before the
     * addition, not the new one.
     */
    public static long addRequested(AtomicLong requested, long n) {
        long r;
        long u;
        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = r + n;
            if (u < 0L) {
                u = Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(r, u));
        return r;

    }

    /**
     * Thrown as NullPointerException; checkArgumentNotNull below is the same check but throws
     * IllegalArgumentException.
     */
    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(buildNullMessage(name));
            trimStackTrace(exception, CommonUtils.class.getName());
            throw exception;
        }
    }

    public static void checkArgumentNotNull(Object value, String name) {
        if (value == null) {
            IllegalArgumentException exception = new IllegalArgumentException(buildNullMessage(name));
            trimStackTrace(exception, CommonUtils.class.getName());
            throw exception;
        }
    }

    /**
     * Picks the frame at a fixed depth of 4. The reported method is correct only when this is
     * reached through exactly one of the two checks above, and an extra wrapper shifts the name.
     */
    public static String buildNullMessage(String name) {
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        return StringBuilders.of("Parameter specified as non-null is null: method ", element.getClassName(), ".",
                element.getMethodName(), ", parameter ").append(name).toString();
    }

    /**
     * Drops the stack frames up to and including the last one of the given class.
     */
    public static Throwable trimStackTrace(Throwable throwable, String className) {
        // When no frame belongs to className, lastIndex stays −1 and becomes 0, so the trace is
        // kept whole.
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;
        for (int index = 0; index < length; index++) {
            if (className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        lastIndex++;
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex, length));
        return throwable;
    }

    /**
     * The exception has no message; only the trimmed trace points to the caller.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            NullPointerException exception = new NullPointerException();
            trimStackTrace(exception, CommonUtils.class.getName());
            throw exception;
        }
    }

    /**
     * Throws IllegalStateException rather than NPE, for values that come from state instead of
     * from parameters.
     */
    public static void checkNotNullWithMessage(Object value, String name) {
        if (value == null) {
            IllegalStateException exception = new IllegalStateException(name + " must not be null");
            trimStackTrace(exception, CommonUtils.class.getName());
            throw exception;
        }
    }

    /**
     * The property name is placed into a fixed sentence; the stack is trimmed like the other
     * checks.
     */
    public static void throwUninitializedProperty(String propertyName) {
        String message = StringConcat.concat("lateinit property ", propertyName, " has not been initialized");
        UninitializedPropertyFailure failure = new UninitializedPropertyFailure(message);
        trimStackTrace(failure, CommonUtils.class.getName());
        throw failure;
    }

    public static final Modifier paddingValuesModifier(Modifier modifier, PaddingValues paddingValues) {
        Function1<m0_2, UnitValue> noInspectorInfo = l0_2.a_6;
        return modifier.then(new PaddingValuesModifier(paddingValues, noInspectorInfo));
    }

    /**
     * Applies the same value to all four sides.
     */
    public static final Modifier paddingAll(Modifier modifier, float all) {
        Function1<m0_2, UnitValue> noInspectorInfo = l0_2.a_6;
        return modifier.then(new PaddingModifier(all, all, all, all, true, noInspectorInfo, null));
    }

    public static final Modifier paddingLtrb(Modifier modifier, float left, float top, float right, float bottom) {
        Function1<m0_2, UnitValue> noInspectorInfo = l0_2.a_6;
        return modifier.then(new PaddingModifier(left, top, right, bottom, true, noInspectorInfo, null));
    }

    /**
     * Each set bit in defaults replaces the matching argument with 0, whatever was passed. Bit 1
     * is left, 2 is top, 4 is right and 8 is bottom; for example, defaults 5 zeroes left and
     * right.
     */
    public static Modifier paddingLtrbDefaults(Modifier modifier, float left, float top, float right, float bottom, int defaults) {
        if ((defaults & 1) != 0) {
            left = 0.0F;
        }

        if ((defaults & 2) != 0) {
            top = 0.0F;
        }

        if ((defaults & 4) != 0) {
            right = 0.0F;
        }

        if ((defaults & 8) != 0) {
            bottom = 0.0F;
        }

        return paddingLtrb(modifier, left, top, right, bottom);
    }



    /**
     * Bit 1 zeroes horizontal and bit 2 zeroes vertical. Horizontal then pads left and right, and
     * vertical pads top and bottom.
     */
    public static Modifier paddingWithDefaults(Modifier modifier, float horizontal, float vertical, int defaults) {
        if ((defaults & 1) != 0) {
            horizontal = 0.0F;
        }

        if ((defaults & 2) != 0) {
            vertical = 0.0F;
        }

        float  hor = horizontal;
        float  ver = vertical;
        Function1<m0_2, UnitValue> noInspectorInfo = l0_2.a_6;
        return modifier.then(new PaddingModifier(hor, ver, hor, ver, true, noInspectorInfo, null));


    }

    /**
     * Sends the event with the category label and name as key–value pairs.
     */
    public static void trackCollapsedCategoryHeader(String label, String name) {
        AnalyticsTracker.track("KNOWLEDGE_UI_RESPONSE_COLLAPSED_CATEGORY_HEADER", "KNOWLEDGE_UI_DATA_CATEGORY_LABEL", label,
                "KNOWLEDGE_UI_DATA_CATEGORY_NAME", name);
    }

    public static void trackKnowledgeLaunched() {
        AnalyticsTracker.track("KNOWLEDGE_UI_RESPONSE_LAUNCHED");
    }

    public static void trackCategoryDetailLoaded(String label, String name) {
        AnalyticsTracker.track("KNOWLEDGE_UI_RESPONSE_LOADED_CATEGORY_DETAIL_VIEW", "KNOWLEDGE_UI_DATA_CATEGORY_LABEL", label,
                "KNOWLEDGE_UI_DATA_CATEGORY_NAME", name);
    }

    /**
     * Walks from type up through its superclasses and returns the first declared method whose
     * parameter types match exactly. The match may be private, so it is made accessible. Reaching
     * the top without a match throws ApiError.
     */
    public static Method findMethod(Class type, String name, Class... parameterTypes) {
        Class current = type;
        while (current != null) {
            try {
                Method declaredMethod = current.getDeclaredMethod(name, parameterTypes);
                if (!declaredMethod.isAccessible()) {
                    declaredMethod.setAccessible(true);
                }
                return declaredMethod;
            } catch (NoSuchMethodException e) {
                current = current.getSuperclass();
            }
        }
        throw new ApiError(String.format("Could not find a method named %s with parameters %s in type %s", name,
                Arrays.asList(parameterTypes), type));
    }

    /**
     * Searches the runtime class of base and then each superclass, so fields inherited from
     * private parents are found. The first match wins, which means a subclass field hides a
     * same-named parent field.
     */
    public static Field findField(final Object base, final String s) {
        Class clazz = base.getClass();
        while (clazz != null) {
            try {
                final Field declaredField = clazz.getDeclaredField(s);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                return declaredField;
            } catch (final NoSuchFieldException ex) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new ApiError(String.format("Failed to find a field named %s on an object of instance %s", s, base.getClass().getName()));
    }

    public static FieldRef fieldRef(Object target, String name, Class type) {
        return new FieldRef(target, findField(target, name), type);
    }

    public static FieldHolder fieldHolder(Object target, String name, Class type) {
        return new FieldHolder(target, findField(target, name), type);
    }

    /**
     * The lookup sits outside the try, so a missing method throws ApiError directly. Failures of
     * the call or of the cast to returnType are wrapped in ApiError with the cause kept.
     */
    public static Object invokeSingleArgMethod(Object target, String name, Class returnType, Class parameterType, Object argument) {
        Class[] parameterTypes = {parameterType};
        Method method = findMethod(target.getClass(), name, parameterTypes);
        try {
            return returnType.cast(method.invoke(target, argument));
        } catch (Exception e) {
            throw new ApiError(String.format("Failed to invoke method %s on an object of type %s", name, target.getClass()), e);
        }
    }

    /**
     * Same contract as invokeSingleArgMethod, with three exact parameter types.
     */
    public static Object invokeThreeArgMethod(Object target, String name, Class returnType, Class firstType, Object first,
                                              Class secondType, Object second, Class thirdType, Object third) {
        Class[] parameterTypes = {firstType, secondType, thirdType};
        Method method = findMethod(target.getClass(), name, parameterTypes);
        try {
            return returnType.cast(method.invoke(target, first, second, third));
        } catch (Exception e) {
            throw new ApiError(String.format("Failed to invoke method %s on an object of type %s", name, target.getClass()), e);
        }
    }

    /**
     * The method is invoked with a null receiver, so it must be static.
     */
    public static Object invokeStaticMethod(Class type, String name, Class returnType, Class parameterType, Object argument) {
        Method method = findMethod(type, name, parameterType);
        try {
            return returnType.cast(method.invoke(null, argument));
        } catch (Exception e) {
            throw new ApiError(String.format("Failed to invoke static method %s on type %s", name, type), e);
        }
    }

    /**
     * These three helpers give the same answers; objectsEqual and equalsOrSame also return early
     * when both references are the same object.
     */
    public static boolean nullSafeEquals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean objectsEqual(final Object obj, final Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static boolean equalsOrSame(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    /**
     * Prefers the scan's own image. A file URI whose file has been deleted counts as missing. When
     * there is no usable image, the vintage's image is used if the scan has a vintage; otherwise
     * the result is null.
     */
    public static Uri getLabelImageUri(LabelScan scan) {
        Uri uri;
        if (scan.getWineImage() != null) {
            uri = VintageMapper.imageUri(scan.getWineImage());
            // Ignore local files that no longer exist
            if (uri != null && uri.getScheme().equals("file") && !new File(uri.getPath()).exists()) {
                uri = null;
            }
        } else {
            uri = null;
        }
        return uri == null && scan.getVintage() != null ? VintageMapper.vintageImageUri(scan.getVintage()) : uri;
    }

    /**
     * With no partitions the result is "control", and a single partition of size 100 wins without
     * hashing. Otherwise the key maps to a bucket from 1 to 100, and partitions are taken in order
     * with their sizes summed until the sum reaches the bucket. For example, with sizes 30 and 70
     * and bucket 45, the second partition wins. If the sizes add up to less than the bucket, the
     * result is "control".
     */
    public static String getTreatment(String key, int seed, List partitions, int algorithm) {
        String treatment = "control";
        if (partitions.isEmpty()) {
            return "control";
        }
        if (partitions.size() == 1 && ((Partition) partitions.get(0)).size == 100) {
            return ((Partition) partitions.get(0)).treatment;
        }
        // The remainder of a long modulo 100 lies in −99..99, so abs plus one keeps the bucket in
        // 1..100.
        int bucket = (int) (Math.abs(hashKey(key, seed, algorithm) % 100L) + 1L);
        int covered = 0;
        for (Partition partition : (List<Partition>) partitions) {
            covered += partition.size;
            if (covered >= bucket) {
                treatment = partition.treatment;
                break;
            }
        }
        return treatment;
    }

    /**
     * Algorithm 2 uses EncodingHelper.murmurHash. Any other value uses an int polynomial hash with
     * base 31, which wraps on overflow, XORed with seed and then widened to long. For example,
     * "ab" with seed 0 gives 97·31 + 98 = 3105.
     */
    public static long hashKey(String key, int seed, int algorithm) {
        if (algorithm != 2) {
            int hash = 0;
            for (int index = 0; index < key.length(); index++) {
                hash = hash * 31 + key.charAt(index);
            }
            return hash ^ seed;
        }
        return EncodingHelper.murmurHash(key, 0, key.length(), seed);
    }

    /**
     * A user correction wins over the local winery, which wins over the light winery. No name is
     * returned unless the local vintage and its wine both exist, even when a correction is
     * present; every other case returns "".
     */
    public static String getWineryName(UserVintage viewedUserVintage) {
        if (viewedUserVintage.getLocal_vintage() != null && viewedUserVintage.getLocal_vintage().getLocal_wine() != null
                && (viewedUserVintage.getLocal_vintage().getLocal_wine().getLightWinery() != null || viewedUserVintage.getLocal_vintage().getLocal_wine().getLocal_winery() != null || (viewedUserVintage.getLocal_corrections() != null && viewedUserVintage.getLocal_corrections().getWinery_name() != null))) {
            if (viewedUserVintage.getLocal_corrections() != null && viewedUserVintage.getLocal_corrections().getWinery_name() != null) {
                return viewedUserVintage.getLocal_corrections().getWinery_name();
            } else if (viewedUserVintage.getLocal_vintage().getLocal_wine().getLocal_winery() != null) {
                return viewedUserVintage.getLocal_vintage().getLocal_wine().getLocal_winery().getName();
            } else if (viewedUserVintage.getLocal_vintage().getLocal_wine().getLightWinery() != null) {
                return viewedUserVintage.getLocal_vintage().getLocal_wine().getLightWinery().getName();
            }
        }
        return "";
    }


    /**
     * Divides the amount by the bottle count before formatting; for example, 60.0 for 3 bottles
     * formats 20.0. A count of 0 or less returns "". The local price must exist, and
     * Currency.getInstance throws for a code it does not know.
     */
    public static String formatPricePerBottle(UserVintage viewedUserVintage) {
        String result = "";

        double price = viewedUserVintage.getLocal_price().getAmount();
        int bottleCount = viewedUserVintage.getLocal_price().getBottle_quantity();
        Currency currency = Currency.getInstance(viewedUserVintage.getLocal_price().getCurrency());

        if (bottleCount > 0) {
            price = price / bottleCount;
            result = TextUtils.avgPriceFormatter(price, currency, CoreApplication.appContext);
        }

        return result;
    }

    /**
     * Uses the current user, with no user vintage and no match status.
     */
    public static LabelScan createLabelScanForVintage(Vintage httpVintage) {
        return createLabelScan(CoreApplication.getUserId(), httpVintage, null, null);
    }


    /**
     * Loads the label scan, or creates a new one if it is missing, and returns a stored copy of it.
     *
     * @param labelScanId ID of the label scan
     * @return The local label scan.
     */
    public static LabelScan loadLabelScan(long labelScanId) {
        LabelScan localLabelScan = DaoProvider.labelScanDao().load(labelScanId);
        // A missing row is replaced by a freshly stored scan, and that scan is also copied below.
        // The caller always receives the copy, not the loaded or created object.
        if (localLabelScan == null) {
            // Scan no longer exists, just make another
            localLabelScan = createLabelScan(CoreApplication.getUserId(), null, null, null);
        }

        return copyLabelScan(localLabelScan);
    }

    /**
     * Copies the labelscan and stores the copy.
     */
    public static LabelScan copyLabelScan(LabelScan source) {
        LabelScan copy = new LabelScan(null, source.getId(), null,
                source.getUpload_status(), source.getMatch_status(),
                source.getMatch_message(),
                source.getUser_id(), source.getLocation_id(),
                source.getVintage_id(), source.getUser_vintage_id(),
                source.getImage_id());
        // The copy is stored as a row of its own before it is returned.
        DaoProvider.labelScanDao().insert(copy);
        return copy;
    }

    /**
     * Creates a LabelScan as per the supplied parameters
     *
     * @param vintage Vintage
     * @return LabelScan The saved label scan object
     */
    public static LabelScan createLabelScan(long userId, Vintage vintage, Long userVintageId, MatchStatus matchStatus) {
        LabelScan labelScan = new LabelScan();
        labelScan.setId(null);
        labelScan.setUser_id(userId);
        labelScan.setMatch_status(matchStatus);

        // Without a vintage image id, the scan gets the fixed default label image path.
        if (vintage != null && vintage.getImage_id() != null) {
            labelScan.setImage_id(vintage.getImage_id());
        } else {
            labelScan.setImage_id("//images.labels.example/labels/default_label.jpg");
        }

        DaoProvider.labelScanDao().insertOrReplace(labelScan);
        return labelScan;
    }

    public static void saveWineryBackend(WineryBackend wineryBackend) {
        Winery existingWinery = DaoProvider.wineryDao().load(wineryBackend.getId());

        // Keep the stored winery when it already has a region and a review status and the backend sends no region
        if (existingWinery != null && existingWinery.getLocal_region() != null && wineryBackend.region == null && existingWinery.getReview_status() != null) {
            return;
        }

        // Each image is processed before its location is read as the stored image id.
        if (wineryBackend.image != null) {
            ImageProcessor.process(wineryBackend.image);
            wineryBackend.setImage_id(wineryBackend.image.getLocation());
        }
        if (wineryBackend.background_image != null) {
            ImageProcessor.process(wineryBackend.background_image);
            wineryBackend.setBackground_image_id(wineryBackend.background_image.getLocation());
        }

        // A backend location wins; otherwise an existing winery's full coordinate pair is kept,
        // and a half-set pair is ignored.
        if (wineryBackend.location != null) {
            wineryBackend.setLatitude(wineryBackend.location.latitude);
            wineryBackend.setLongitude(wineryBackend.location.longitude);
        } else if (existingWinery != null && existingWinery.getLatitude() != null && existingWinery.getLongitude() != null) {
            // If no location is specified, and an existing winery exists - use this winery's location.
            wineryBackend.setLatitude(existingWinery.getLatitude());
            wineryBackend.setLongitude(existingWinery.getLongitude());
        }
        // The region is mapped and saved first, so the winery can store its id; a null mapping
        // leaves region_id as sent.
        if (wineryBackend.region != null) {
            Region savedRegion = RegionMapper.mapRegion(wineryBackend.region, null, wineryBackend);
            if (savedRegion != null) {
                wineryBackend.setRegion_id(savedRegion.getId());
            }
        }

        if (wineryBackend.statistics != null) {
            // Statistics take the winery's id, so they are stored under the same key as the
            // winery.
            wineryBackend.statistics.setId(wineryBackend.getId());
            DaoProvider.database().getWineryStatisticsDao().insertOrReplace(wineryBackend.statistics);
        }

        if (wineryBackend.winery_group != null) {
            // The group is saved before the winery so the winery can reference the group's id.
            DaoProvider.database().getWineryGroupDao().insertOrReplace(wineryBackend.winery_group);
            wineryBackend.setWinery_group_id(wineryBackend.winery_group.getId());
        }

        DaoProvider.wineryDao().insertOrReplace(wineryBackend);
        DaoProvider.wineryDao().detach(wineryBackend);
    }

    public static long saveLabelScanBackend(LabelScanBackend labelScanBackend) {
        // The image is handled only when it has variations; a non-null URI also gets its local
        // file ensured.
        if (labelScanBackend.image != null && labelScanBackend.image.variations != null) {
            ImageProcessor.process(labelScanBackend.image);
            labelScanBackend.setImage_id(labelScanBackend.image.getLocation());
            Uri uri = VintageMapper.imageUri(labelScanBackend.image);
            if (uri != null) {
                ImageFileFactory.ensureFile(uri);
            }
        }
        // Returns the id from insertOrReplace.
        long id = DaoProvider.labelScanDao().insertOrReplace(labelScanBackend);
        DaoProvider.labelScanDao().detach(labelScanBackend);
        return id;
    }

    /**
     * Unequal lengths return at once. Otherwise every byte pair is XORed and ORed together, so the
     * loop always visits all bytes, and any difference leaves result non-zero.
     */
    public static boolean constantTimeEquals(byte[] digest, byte[] mdbytes) {
        if (digest.length != mdbytes.length) {
            return false;
        }
        int result = 0;
        for (int i = 0; i < digest.length; i++) {
            result |= digest[i] ^ mdbytes[i];
        }
        return result == 0;
    }


    public static void throwNotImplemented() {
        NotImplementedFailure failure = new NotImplementedFailure();
        trimStackTrace(failure, CommonUtils.class.getName());
        throw failure;
    }

    /**
     * A missing key and a stored null both give defaultValue. Subclasses of type are accepted; for
     * example, type Number allows a Long. Any other type throws IllegalStateException.
     */
    public static Object getBundleValue(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (!type.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                    key, type.getCanonicalName(), value.getClass().getCanonicalName()));
        }
        return value;
    }

    /**
     * Always writes under the key "value". Double and Long keep their types, while anything else,
     * such as an Integer 5, is stored as its string "5"; a null value fails at toString.
     */
    public static void putValueInBundle(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value",
                    ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value",
                    ((Long) value).longValue());
        } else {
            bundle.putString("value",
                    value.toString());
        }

    }

    /**
     * A thread with no looper gets null from myLooper and so counts as not main.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Looks up the "google_app_id" string resource in packageName, or in the context's own package
     * when packageName is empty. A missing resource gives null rather than an exception.
     */
    public static String getGoogleAppId(Context context, String key, String packageName) {
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("google_app_id", "string",
                android.text.TextUtils.isEmpty(packageName) ? ResourceNames.packageName(context) : packageName);
        String appId = null;
        if (identifier != 0) {
            try {
                appId = resources.getString(identifier);
            } catch (Resources.NotFoundException e) {}
        }
        return appId;
    }

    /**
     * The bitmap and the static bitmapFactory must both be set. A RemoteException from the factory
     * is rethrown as the unchecked RuntimeRemoteException.
     */
    public static n_2 fromBitmap(Bitmap bitmap) {
        ArgumentChecks.checkNotNull(bitmap, "image must not be null");
        try {
            zzi factory = bitmapFactory;
            ArgumentChecks.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
            ObjectWrapper wrapper = factory.zzg(bitmap);
            return new n_2(wrapper);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Always throws.
     */
    public static void throwReifiedOnly() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * keys and values are read as parallel arrays up to the shorter length, and the first equal
     * key wins. A null key matches a null st. For example, keys {"a","b"} with values {"1"}
     * returns null for "b".
     */
    public static String mapValue(String st, String[] keys, String[] values) {
        int m = Math.min(keys.length, values.length);

        for (int i = 0; i < m; i++) {
            String key = keys[i];
            if ((key == null && st == null) || (key != null) && key.equals(st)) {
                return values[i];
            }
        }

        return null;

    }

    public static boolean containsInt(int[] values, int value) {
        for (int candidate : values) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null array counts as empty; the first element that Equality.equal accepts returns true.
     */
    public static boolean containsObject(final Object[] a, final Object o) {
        final int n = (a != null) ? a.length : 0;
        for (int i = 0; i < n; i++) {
            if (Equality.equal(a[i], o)) {
                return i >= 0;
            }
        }
        return false;
    }

    /**
     * Falls back to the platform default charset, with a warning, if the UTF-8 lookup throws.
     */
    public static String decodeUtf8(byte[] bytes){
        int size = bytes.length;
        Charset theCharset = Charset.defaultCharset();
        try {
            theCharset = Charset.forName("UTF-8");
        }catch (Exception ex) {
            Log.warn("UTF-8 charset not available");
        }
        String theString = new String(bytes, 0, size, theCharset);
        return theString;
    }

    /** The error body of a failed response, or null when there is none or it can't be read. */
    public static ErrorResponse parseErrorResponse(Response response) {
        return errors.ErrorParser.parseErrorResponse(response);
    }

    public static String formatString(String st, Object arg) {
        return androidx.core.widget.f_2.c(st, arg);
    }

    /**
     * A null or empty list gives "". Elements are cast to String, so any other element type fails
     * with ClassCastException.
     */
    public String join(String separator, List list) {
        if (list != null && list.size() != 0) {
            StringBuilder builder = new StringBuilder((String) list.get(0));
            for (int i = 1; i < list.size(); i++) {
                builder.append(separator);
                builder.append((String) list.get(i));
            }
            return builder.toString();
        }
        return "";
    }

}
