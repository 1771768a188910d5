/*
 * Encodes and decodes protocol-buffer wire data by reflection over the public fields of each
 * subclass. slots() parses the subclass's schema once per class into Slot records cached in SLOTS,
 * and records the presence field in PRESENCE. writeTo, mergeFrom, setField and copy all walk that
 * same array, so wire order follows schema order. Parsing fills a fresh() instance tag by tag, and
 * toBytes always encodes through a buffered ProtoOutput into a byte array.
 */
package app.proto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the SDK's wire messages: a small protocol-buffer runtime. Each message names its fields
 * in schema(): first the presence field ("-" for none), then one entry per field in declaration
 * order. "n:name" is a singular field with number n that owns the next presence bit, a lone "-"
 * only holds a bit, "n*:name" is a repeated field (a List, or IntList / FloatList written packed)
 * and "n|name:Type" a oneof member kept in name with its field number in nameCase; these last two
 * own no bit. A singular field is written only while its bit is set; unknown fields are skipped.
 */
public abstract class ProtoMessage implements Cloneable {
    /**
     * Parsed slots for each concrete class, built on first use; all access goes through slots(),
     * which synchronizes on this map.
     */
    private static final HashMap<Class, Slot[]> SLOTS = new HashMap<>();
    /**
     * Presence field for each class, or null when the schema starts with "-"; it is filled in the
     * same locked step as SLOTS, so read it only after slots() has run.
     */
    private static final HashMap<Class, Field> PRESENCE = new HashMap<>();

    /**
     * Space-separated entries; the first must name a public int field or be "-", because slots()
     * looks fields up with getField, which finds only public fields.
     */
    protected abstract String schema();

    /** Messages with a builder class of their own override this. */
    protected MessageBuilder newBuilderForType() {
        return new MessageBuilder();
    }

    /**
     * Parses a whole byte array into a new message of defaultInstance's class; defaultInstance
     * itself is not filled.
     */
    public static ProtoMessage parseFrom(ProtoMessage defaultInstance, byte[] bytes) throws ProtoParseException {
        return parsePartial(defaultInstance, new ProtoInput(new ByteArrayInputStream(bytes)), ProtoExtensions.empty());
    }

    public static ProtoMessage parsePartial(ProtoMessage defaultInstance, ProtoInput input, ProtoExtensions extensions) throws ProtoParseException {
        ProtoMessage message = defaultInstance.fresh();
        try {
            message.mergeFrom(input);
        } catch (ProtoParseException e) {
            throw e;
        } catch (IOException | RuntimeException e) {
            // A reflection error or bad cast during parsing also lands here as kind 1;
            // String.valueOf turns a null message into the text "null".
            throw new ProtoParseException(String.valueOf(e.getMessage()), 1);
        }
        return message;
    }

    /** Method 1 asks whether the message is initialized: none of these messages has required fields. */
    public Object dispatch(Object arg, int method, Object arg2) {
        return method == 1 ? this : null;
    }

    /** A builder over this message; its first write copies it. */
    public final MessageBuilder toBuilder() {
        MessageBuilder builder = newBuilderForType();
        builder.instance = this;
        builder.shared = true;
        return builder;
    }

    /** A builder over a new, empty message of this type. */
    public final MessageBuilder createBuilder() {
        MessageBuilder builder = newBuilderForType();
        // fresh() goes through the class's no-argument constructor, so every subclass needs one.
        builder.instance = fresh();
        return builder;
    }

    public final MessageParser getParser() {
        return new MessageParser(this);
    }

    public final int serializedSize() {
        // Encodes the whole message just to count its bytes, so each call costs a full
        // serialization.
        return toBytes().length;
    }

    public final byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // The 256-byte buffer is emptied into bytes whenever it fills; the flushBuffer call
            // pushes the tail, and without it a short message would come out empty.
            ProtoOutput output = new ProtoOutput(bytes, 256);
            writeTo(output);
            output.flushBuffer();
        } catch (IOException e) {
            // Wrapped so that toBytes needs no throws clause.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public final void writeTo(ProtoOutputBase out) throws IOException {
        Field presence = presenceField();
        // With no presence field bits stays 0, so no plain singular field is ever written;
        // repeated and oneof fields do not depend on it.
        int bits = presence == null ? 0 : (Integer) get(presence, this);
        for (Slot slot : slots()) {
            Object value = get(slot.field, this);
            // A null value, such as an unset message field, is never written, even when its bit is
            // set.
            if (value == null) {
                continue;
            }
            if (slot.repeated) {
                // Int and float lists are written packed: elements go into a side buffer first so
                // that its length can prefix them. For example, elements 1 and 300 give the body
                // 01 AC 02, written as tag number<<3|2, then length 3, then those bytes.
                if (value instanceof IntArrayList || value instanceof FloatArrayList) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    ProtoOutput packed = new ProtoOutput(bytes, 64);
                    if (value instanceof IntArrayList) {
                        IntArrayList list = (IntArrayList) value;
                        // Each int goes through writeVarint(long), so a negative element takes ten
                        // bytes.
                        for (int i = 0; i < list.size; i++) packed.writeVarint(list.array[i]);
                    } else {
                        FloatArrayList list = (FloatArrayList) value;
                        for (int i = 0; i < list.size; i++) packed.writeFixed32(Float.floatToRawIntBits(list.array[i]));
                    }
                    packed.flushBuffer();
                    // An empty packed list writes nothing, not even an empty length-delimited
                    // field.
                    if (bytes.size() > 0) out.writeBytes(slot.number, bytes.toByteArray());
                } else {
                    // Other lists write one tagged field per element, in list order.
                    for (Object element : (List) value) writeValue(out, slot.number, element);
                }
            } else if (slot.caseField != null ? (Integer) get(slot.caseField, this) == slot.number : (bits & 1 << slot.bit) != 0) {
                writeValue(out, slot.number, value);
            }
        }
    }

    /**
     * Picks the wire type from the value's runtime class: 0 for Integer, Long and Boolean, 1 for
     * Double, 5 for Float, and 2 for strings, byte arrays and nested messages.
     */
    private static void writeValue(ProtoOutputBase out, int number, Object value) throws IOException {
        if (value instanceof Integer) {
            out.writeTag(number, 0);
            out.writeVarint((Integer) value);
        } else if (value instanceof Long) {
            out.writeTag(number, 0);
            out.writeVarint((Long) value);
        } else if (value instanceof Boolean) {
            out.writeTag(number, 0);
            out.writeVarint((Boolean) value ? 1 : 0);
        } else if (value instanceof Double) {
            out.writeTag(number, 1);
            out.writeFixed64(Double.doubleToRawLongBits((Double) value));
        } else if (value instanceof Float) {
            out.writeTag(number, 5);
            out.writeFixed32(Float.floatToRawIntBits((Float) value));
        } else if (value instanceof String) {
            out.writeBytes(number, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.writeBytes(number, (byte[]) value);
        } else {
            // Any other value is taken as a nested message and encoded whole first, so its length
            // is known before its bytes; a value of another class fails with ClassCastException.
            out.writeBytes(number, ((ProtoMessage) value).toBytes());
        }
    }

    /**
     * Reads fields until readTag returns 0, the end of input. A field seen again replaces a
     * singular value, nested messages included, and appends to a list.
     */
    final void mergeFrom(ProtoInput in) throws IOException {
        Field presence = presenceField();
        int tag;
        while ((tag = in.readTag()) != 0) {
            Slot slot = null;
            // The search is linear over all slots and does not stop at a match, so with duplicate
            // numbers the last slot listed wins.
            for (Slot candidate : slots()) {
                if (candidate.number == tag >>> 3) slot = candidate;
            }
            // The low three bits hold the wire type and the rest the field number; tag 0x1A, for
            // example, is field 3 with wire type 2.
            int wire = tag & 7;
            int expected = slot == null ? -1 : wireType(slot.type);
            // A known field with the wrong wire type is skipped like an unknown one, except that a
            // repeated field also accepts wire type 2, the packed form.
            if (slot == null || wire != expected && !(slot.repeated && wire == 2)) {
                in.skipField(wire);
            } else if (slot.repeated) {
                Object list = get(slot.field, this);
                // Packed data for a scalar repeated field is read in one piece and decoded element
                // by element until the sub-stream is exhausted; repeated strings and messages
                // expect 2 and take the other branch.
                if (wire == 2 && expected != 2) {
                    ProtoInput packed = new ProtoInput(new ByteArrayInputStream(in.readBytes()));
                    while (packed.in.available() > 0) addElement(list, readValue(packed, slot.type));
                } else {
                    addElement(list, readValue(in, slot.type));
                }
            } else {
                set(slot.field, this, readValue(in, slot.type));
                // All members of a oneof share the field named in the schema, so reading one
                // member replaces whichever member was there and moves the case to this number.
                if (slot.caseField != null) {
                    set(slot.caseField, this, slot.number);
                } else if (presence != null) {
                    set(presence, this, (Integer) get(presence, this) | 1 << slot.bit);
                }
            }
        }
    }

    /**
     * Gives the wire type a slot's values normally arrive with. IntList and FloatList map to their
     * element encodings, so a 2 on the wire is what reveals packed input.
     */
    private static int wireType(Class type) {
        if (type == int.class || type == long.class || type == boolean.class || type == IntList.class) return 0;
        if (type == double.class) return 1;
        // Strings, byte arrays and message classes all fall through to 2.
        return type == float.class || type == FloatList.class ? 5 : 2;
    }

    private static Object readValue(ProtoInput in, Class type) throws IOException {
        // The varint is read as a long and cut to int, so the ten-byte encoding of a negative int
        // comes back as the same int.
        if (type == int.class || type == IntList.class) return (int) in.readVarint();
        if (type == long.class) return in.readVarint();
        if (type == boolean.class) return in.readVarint() != 0;
        if (type == double.class) return Double.longBitsToDouble(in.readFixed64());
        if (type == float.class || type == FloatList.class) return Float.intBitsToFloat(in.readFixed32());
        if (type == String.class) return new String(in.readBytes(), StandardCharsets.UTF_8);
        if (type == byte[].class) return in.readBytes();
        // Any other type is treated as a message class; its own stream over the length-delimited
        // bytes stops it at the field's end.
        ProtoMessage message = newInstance(type);
        message.mergeFrom(new ProtoInput(new ByteArrayInputStream(in.readBytes())));
        return message;
    }

    /**
     * The value must already be boxed as the list expects, Integer or Float; otherwise a
     * ClassCastException follows.
     */
    private static void addElement(Object list, Object value) {
        if (list instanceof IntArrayList) {
            ((IntArrayList) list).add((Integer) value);
        } else if (list instanceof FloatArrayList) {
            ((FloatArrayList) list).add((Float) value);
        } else {
            ((List) list).add(value);
        }
    }

    /** Sets a field with its presence bit or oneof case; a repeated field gets value appended. */
    final void setField(String name, Object value) {
        // Matches by Java field name, not by field number; a name that matches no slot ends in
        // IllegalArgumentException.
        for (Slot slot : slots()) {
            // A oneof name with several members takes the member of the value's type.
            if (!slot.field.getName().equals(name) || slot.caseField != null && !slot.type.isInstance(value)) {
                continue;
            }
            if (slot.repeated) {
                // Repeated fields append, so calling this twice for a list adds two elements.
                addElement(get(slot.field, this), value);
            } else {
                set(slot.field, this, value);
                if (slot.caseField != null) {
                    set(slot.caseField, this, slot.number);
                } else if (presenceField() != null) {
                    set(presenceField(), this, (Integer) get(presenceField(), this) | 1 << slot.bit);
                }
            }
            return;
        }
        throw new IllegalArgumentException(name);
    }

    /** A copy whose lists are its own, so writing to it leaves this message unchanged. */
    final ProtoMessage copy() {
        try {
            // clone() is shallow: singular values, nested messages included, stay shared with this
            // message; only the lists are replaced below.
            ProtoMessage message = (ProtoMessage) clone();
            for (Slot slot : slots()) {
                Object value = get(slot.field, message);
                if (slot.repeated && value != null) {
                    set(slot.field, message, value instanceof IntArrayList ? ((IntArrayList) value).copy()
                            : value instanceof FloatArrayList ? ((FloatArrayList) value).copy() : new ArrayList((List) value));
                }
            }
            return message;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An empty message of the same concrete class, holding only its constructor's defaults.
     */
    final ProtoMessage fresh() {
        return newInstance(getClass());
    }

    private static ProtoMessage newInstance(Class type) {
        try {
            // Fails with IllegalStateException when the class has no usable no-argument
            // constructor.
            return (ProtoMessage) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reflection failures become unchecked exceptions, so callers need no reflection handling.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object owner, Object value) {
        try {
            field.set(owner, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field presenceField() {
        // Called for its side effect: on first use it fills PRESENCE for this class, so the lookup
        // below does not miss a class that has a schema.
        slots();
        return PRESENCE.get(getClass());
    }

    private Slot[] slots() {
        // A single lock covers all classes and both maps, which are plain HashMaps.
        synchronized (SLOTS) {
            Slot[] slots = SLOTS.get(getClass());
            if (slots != null) {
                return slots;
            }
            try {
                String[] entries = schema().split(" ");
                Class type = getClass();
                // getField finds only public fields, so the presence field and every named field
                // must be public.
                PRESENCE.put(type, entries[0].equals("-") ? null : type.getField(entries[0]));
                ArrayList<Slot> list = new ArrayList<>();
                int bit = 0;
                // Example: "flags 1:key 2:value 3:deleted" yields slots 1, 2 and 3 with bits 0, 1
                // and 2, while "flags - 1:a" gives a bit 1, because the lone dash holds bit 0.
                for (int i = 1; i < entries.length; i++) {
                    String entry = entries[i];
                    if (entry.equals("-")) {
                        bit++;
                        continue;
                    }
                    Slot slot = new Slot();
                    int colon = entry.indexOf(':');
                    String number = entry.substring(0, colon);
                    String name = entry.substring(colon + 1);
                    // A "*" after the number marks a repeated field, which takes no bit.
                    if (number.endsWith("*")) {
                        slot.repeated = true;
                        number = number.substring(0, number.length() - 1);
                    } else if (number.contains("|")) {
                        name = number.substring(number.indexOf('|') + 1);
                        number = number.substring(0, number.indexOf('|'));
                        String typeName = entry.substring(colon + 1);
                        // The case field must be a public int named after the field with "Case"
                        // appended.
                        slot.caseField = type.getField(name + "Case");
                        slot.type = Class.forName(typeName.contains(".") ? typeName : type.getPackage().getName() + "." + typeName);
                    } else {
                        // Only plain singular fields consume a bit, so bits are numbered in schema
                        // order.
                        slot.bit = bit++;
                    }
                    // A number that is not an integer throws NumberFormatException, which the
                    // catch below does not handle.
                    slot.number = Integer.parseInt(number);
                    slot.field = type.getField(name);
                    if (slot.type == null) {
                        slot.type = slot.field.getType();
                    }
                    // For a List<T> field the element class T is read from the generic type, so
                    // the field must be declared with a type argument; IntList and FloatList
                    // fields keep their own type.
                    if (slot.repeated && List.class.isAssignableFrom(slot.type)) {
                        slot.type = (Class) ((ParameterizedType) slot.field.getGenericType()).getActualTypeArguments()[0];
                    }
                    list.add(slot);
                }
                slots = list.toArray(new Slot[0]);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The slots are cached only after the whole schema has parsed, so after a failure the
            // next call parses it again.
            SLOTS.put(getClass(), slots);
            return slots;
        }
    }

    /**
     * Metadata for one field: its wire number, its presence bit (-1 when it has none), whether it
     * repeats, the value field, the oneof case field or null, and the value or element class.
     */
    private static final class Slot {
        int number;
        int bit = -1;
        boolean repeated;
        Field field;
        Field caseField;
        Class type;
    }
}
