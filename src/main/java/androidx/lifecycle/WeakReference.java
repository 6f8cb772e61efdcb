/*
 * Gathers unrelated small adapters into one class: the byte classId, fixed by each constructor,
 * says which role an instance plays, and delegate holds the one object that role works on. Each
 * instance method casts delegate to the type its role needs, so only the methods matching the
 * constructor used will work, and any other method fails on the cast or on a null. The roles cover
 * database statement binding and opening, protobuf message writing, date-time field parsing,
 * profile-installer logging, pooled reader buffers, byte-buffer skipping and accessibility
 * callbacks. Nothing is shared between instances except the static byte-array pool used by
 * release.
 */
package androidx.lifecycle;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsAnimation;

import androidx.core.view.WindowInsetsAnimationCompat$Callback;
import androidx.core.view.WindowInsetsAnimationCompat$Impl30$ProxyCallback;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat$AccessibilityNodeProviderApi26;
import androidx.datastore.preferences.protobuf.AbstractMessageLite;
import androidx.datastore.preferences.protobuf.Schema;
import androidx.emoji2.text.FlatTrieBuilder;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller$DiagnosticsCallback;
import androidx.room.driver.SupportSQLiteConnection;
import androidx.room.driver.SupportSQLiteStatement$SupportAndroidSQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;

import java.io.PushbackInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.Charsets;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.BufferedChannel$$ExternalSyntheticLambda1;
import kotlinx.datetime.format.AmPmMarkerDirective;
import kotlinx.datetime.internal.format.NamedUnsignedIntFieldFormatDirective;
import kotlinx.datetime.internal.format.PropertyAccessor;
import kotlinx.datetime.internal.format.UnsignedFieldSpec;
import kotlinx.datetime.internal.format.parser.AssignableField;
import kotlinx.serialization.json.internal.ArrayPoolsKt;
import kotlinx.serialization.json.internal.ByteArrayPool8k;
import kotlinx.serialization.json.internal.CharsetReader;

import okio.Path$$ExternalSyntheticBUOutline0;

public class WeakReference implements ProfileInstaller$DiagnosticsCallback, SQLiteDriver, SupportSQLiteQuery, AssignableField {
    /**
     * Selects the branch taken in the switch-based methods (getName, trySetWithoutReassigning) and
     * records which constructor made the instance; it is final, so an instance never changes role.
     */
    public final byte classId;
    /**
     * Typed loosely so one field can serve every role; its actual type is whatever the constructor
     * stored, and methods cast it without checking.
     */
    public Object delegate;

    /**
     * Builds the delegate from the id alone: counters, atomic holders, a map or a handler; ids
     * without their own case get an accessibility node provider that calls back into this
     * instance.
     */
    public WeakReference(byte classId) {
        this.classId = classId;
        switch (classId) {
            case 4:
                this.delegate = new AtomicInteger(0);
                return;
            // Id 7 stores nothing, so delegate stays at the field default of null.
            case 7:
                return;
            case 10:
                this.delegate = new AtomicReference(null);
                return;
            case 15:
                this.delegate = null;
                return;
            case 17:
                // The handler posts to the main thread; createAsync makes its messages
                // asynchronous, so synchronization barriers in the main queue do not hold them
                // back.
                this.delegate = Handler.createAsync(Looper.getMainLooper());
                return;
            case 21:
                this.delegate = new ConcurrentHashMap(16);
                return;
            // The provider is handed this, so the accessibility methods below supply its answers.
            default:
                this.delegate = new AccessibilityNodeProviderCompat$AccessibilityNodeProviderApi26(this);
                return;
        }
    }

    /**
     * A non-null compat callback is wrapped in a platform proxy; passing null reaches the view as
     * null and removes any callback set before.
     */
    public static void setCallback(View view, WindowInsetsAnimationCompat$Callback callback) {
        WindowInsetsAnimation.Callback proxyCallback;
        if (callback != null) {
            proxyCallback = new WindowInsetsAnimationCompat$Impl30$ProxyCallback(callback);
        } else {
            proxyCallback = null;
        }
        view.setWindowInsetsAnimationCallback(proxyCallback);
    }

    /**
     * This method and the three other accessibility callbacks below are fixed defaults: no extra
     * data, no node info, no focused node, and no action handled.
     */
    public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfoCompat info, String extraDataKey, Bundle arguments) {
    }

    /**
     * Writes a nested message as a length-delimited field, with delegate as the underlying writer.
     */
    public final void writeMessage(int fieldNumber, Object value, Schema schema) {
        AbstractMessageLite message = (AbstractMessageLite) value;
        FlatTrieBuilder flatTrieBuilder = (FlatTrieBuilder) this.delegate;
        // Wire type 2 is the protobuf length-delimited type, so the byte length must follow the
        // tag before the body.
        flatTrieBuilder.writeTag(fieldNumber, 2);
        flatTrieBuilder.writeUInt32NoTag(message.getSerializedSize(schema));
        // The schema writes the message's fields back through this adapter, so nested messages
        // reach writeMessage again and recurse.
        schema.writeTo(message, this);
    }

    /**
     * Copies the stored bindings onto another program by position; type codes pick the bind call
     * (1 long, 2 double, 3 string, 4 blob, 5 null), and any other code leaves that position
     * unbound.
     */
    @Override
    public final void bindTo(SupportSQLiteProgram program) {
        SupportSQLiteStatement$SupportAndroidSQLiteStatement sQLiteStatement = (SupportSQLiteStatement$SupportAndroidSQLiteStatement) this.delegate;
        int length = sQLiteStatement.bindingTypes.length;
        // Positions start at 1 to match SQL parameter numbering, so slot 0 is never bound; with a
        // bindingTypes length of 3, positions 1 and 2 are bound.
        for (int index = 1; index < length; index++) {
            int type = sQLiteStatement.bindingTypes[index];
            if (type == 1) {
                program.bindLong(index, sQLiteStatement.longBindings[index]);
            } else if (type == 2) {
                program.bindDouble(index, sQLiteStatement.doubleBindings[index]);
            } else if (type == 3) {
                String value = sQLiteStatement.stringBindings[index];
                // Throws NullPointerException if a slot marked as string or blob holds null,
                // rather than binding a null value.
                value.getClass();
                program.bindString(index, value);
            } else if (type == 4) {
                byte[] blob = sQLiteStatement.blobBindings[index];
                blob.getClass();
                program.bindBlob(index, blob);
            } else if (type == 5) {
                program.bindNull(index);
            }
        }
    }

    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }

    /**
     * Id 19 has a fixed label; every other id reads the name from its named-field directive.
     */
    @Override
    public final String getName() {
        switch (this.classId) {
            case 19:
                return "AM/PM marker";
            default:
                return ((NamedUnsignedIntFieldFormatDirective) this.delegate).name;
        }
    }

    @Override
    public final String getSql() {
        return ((SupportSQLiteStatement$SupportAndroidSQLiteStatement) this.delegate).sql;
    }

    /**
     * Only logs the compressed-profile diagnostic at debug level; nothing else is recorded.
     */
    @Override
    public final void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps the code to its constant name, logs it, then passes the raw code on to the install
     * receiver; codes without a case, such as 9, are logged as an empty message.
     */
    @Override
    public final void onResultReceived(int resultCode, Exception exception) {
        String resultMsg = "";
        switch (resultCode) {
            case 1:
                resultMsg = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultMsg = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultMsg = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultMsg = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultMsg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultMsg = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultMsg = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultMsg = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultMsg = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultMsg = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with the exception attached; all others log at
        // debug level without it.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", resultMsg);
        } else {
            Log.e("ProfileInstaller", resultMsg, exception);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(resultCode);
    }

    /**
     * The name is checked for null but not otherwise used: every call wraps the helper's writable
     * database in a new connection.
     */
    @Override
    public final SQLiteConnection open(String name) {
        name.getClass();
        return new SupportSQLiteConnection(((SupportSQLiteOpenHelper) this.delegate).getWritableDatabase());
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Hands the reader's backing byte array to the shared 8k pool so a later reader can reuse it
     * instead of allocating.
     */
    public final void release() {
        CharsetReader charsetReader = (CharsetReader) this.delegate;
        ByteArrayPool8k byteArrayPool8k = ByteArrayPool8k.INSTANCE;
        byte[] array = charsetReader.byteBuffer.array();
        array.getClass();
        byteArrayPool8k.getClass();
        // The pool is a shared singleton, so its total and its array list are read and changed
        // only while holding its lock.
        synchronized (byteArrayPool8k) {
            int bytesTotal = byteArrayPool8k.bytesTotal;
            // The array is dropped, not pooled, once adding it would reach the pool limit.
            if (array.length + bytesTotal < ArrayPoolsKt.MAX_CHARS_IN_POOL) {
                byteArrayPool8k.bytesTotal = bytesTotal + (array.length / 2);
                byteArrayPool8k.arrays.addLast(array);
            }
        }
    }

    /**
     * Moves the buffer position forward by count bytes without reading them; Buffer.position
     * throws if the new position passes the limit.
     */
    public final void skip(int count) {
        if (count >= 0) {
            ByteBuffer byteBuffer = (ByteBuffer) this.delegate;
            ((Buffer) byteBuffer).position(byteBuffer.position() + count);
        } else {
            // A negative count never moves the position; it is passed, with the message text, to a
            // helper.
            Path$$ExternalSyntheticBUOutline0.m$1(OperationKt$$ExternalSyntheticLambda0.m(count, "Cannot skip negative amount: "));
        }
    }

    /**
     * Parses text into a field of mutableObject and returns the text form of the value that was
     * there before, or null if the field was empty.
     */
    @Override
    public final Object trySetWithoutReassigning(Object mutableObject, Object text) {
        String str = null;
        switch (this.classId) {
            case 19:
                String markerText = (String) text;
                markerText.getClass();
                AmPmMarkerDirective amPmMarkerDirective = (AmPmMarkerDirective) this.delegate;
                PropertyAccessor accessor = amPmMarkerDirective.field.getAccessor();
                // Looks up the marker for the parsed text; an unknown text gives null, and the
                // getClass check then throws NullPointerException.
                Object marker = amPmMarkerDirective.reverseMapping.get(markerText);
                marker.getClass();
                Object previousMarker = accessor.trySetWithoutReassigning(mutableObject, marker);
                if (previousMarker != null) {
                    str = (String) amPmMarkerDirective.mapping.get(previousMarker);
                }
                return str;
            default:
                String valueText = (String) text;
                valueText.getClass();
                NamedUnsignedIntFieldFormatDirective namedUnsignedIntFieldFormatDirective = (NamedUnsignedIntFieldFormatDirective) this.delegate;
                UnsignedFieldSpec field = namedUnsignedIntFieldFormatDirective.field;
                PropertyAccessor fieldAccessor = field.accessor;
                List values = namedUnsignedIntFieldFormatDirective.values;
                // Stores the text's index in values, shifted by one when the minValue flag is set;
                // with values [Jan, Feb, Mar] and the flag set, Feb becomes 1 + 1 = 2.
                Number previousValue = (Integer) fieldAccessor.trySetWithoutReassigning(mutableObject, Integer.valueOf(values.indexOf(valueText) + (field.minValue ? 1 : 0)));
                if (previousValue != null) {
                    // Undoes the same shift to turn the previous value back into text: a stored 2
                    // with the flag set gives values.get(1), Feb.
                    str = (String) values.get(previousValue.intValue() - (field.minValue ? 1 : 0));
                }
                return str;
        }
    }

    /**
     * Holding the owner through a java.lang.ref.WeakReference lets it be garbage collected while
     * this object is still alive.
     */
    public WeakReference(LifecycleOwner owner) {
        this.classId = (byte) 0;
        owner.getClass();
        this.delegate = new java.lang.ref.WeakReference(owner);
    }

    /**
     * Rejects a null helper now, so open later can use it without a check.
     */
    public WeakReference(SupportSQLiteOpenHelper delegate) {
        this.classId = (byte) 13;
        delegate.getClass();
        this.delegate = delegate;
    }

    public WeakReference(FlatTrieBuilder delegate) {
        this.classId = (byte) 6;
        this.delegate = delegate;
        // Links the builder back to this adapter, so the builder and writeMessage each hold the
        // other.
        delegate.mMetadataList = this;
    }

    public WeakReference(boolean bool) {
        this.classId = (byte) 5;
        this.delegate = new AtomicBoolean(bool);
    }

    public WeakReference(Object delegate, byte classId) {
        this.classId = classId;
        this.delegate = delegate;
    }

    /**
     * The lambda argument is not kept; only the channel is stored.
     */
    public WeakReference(BufferedChannel delegate, BufferedChannel$$ExternalSyntheticLambda1 next) {
        this.classId = (byte) 18;
        this.delegate = delegate;
    }

    /**
     * Wraps the stream in a UTF-8 reader; release later returns that reader's byte buffer to the
     * pool.
     */
    public WeakReference(PushbackInputStream input) {
        this.classId = (byte) 22;
        this.delegate = new CharsetReader(input, Charsets.UTF_8);
    }

    /**
     * Only the second component name is stored; the other three are ignored.
     */
    public WeakReference(ComponentName factory2Extension, ComponentName factory3Extension, ComponentName namedDateFields, ComponentName namedDateFieldsContent) {
        this.classId = (byte) 9;
        this.delegate = factory3Extension;
    }

    public WeakReference(ByteBuffer buf) {
        this.classId = (byte) 8;
        this.delegate = buf;
        // Forces big-endian order on the given buffer itself, so this also changes how its other
        // users read it.
        buf.order(ByteOrder.BIG_ENDIAN);
    }
}
