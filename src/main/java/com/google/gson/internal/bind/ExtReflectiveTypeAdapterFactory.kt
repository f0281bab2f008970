/*
 * Builds Gson type adapters that map a class's fields to JSON members by reflection, and fill in
 * default values for fields the JSON leaves out or sets to null. create copies the naming strategy
 * and excluder from the calling Gson into this factory. It then collects one BoundField per JSON
 * name, walking the class and its superclasses, and wraps them in a ReflectiveAdapter. While
 * reading, the adapter sends each member to the matching BoundField. It then handles missing
 * members by the field's Required and Optional annotations, and DefaultValues writes the fallback
 * value.
 */
package com.google.gson.internal.bind

import android.util.Log

import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.Excluder
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.reflect.ReflectionAccessor
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.calviren.frame.data.json.config

import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType

/**
 * Type adapter factory that binds the fields of a class by reflection and fills in
 * default values for fields that are missing from the JSON.
 */
class ExtReflectiveTypeAdapterFactory: TypeAdapterFactory {

    companion object {
        /**
         * One DefaultValues instance is shared by every factory and adapter; it holds no state.
         */
        val defaults = DefaultValues()
        fun getConstructorConstructor(factory: ExtReflectiveTypeAdapterFactory): ConstructorConstructor {
            return factory.constructorConstructor
        }
    }

    /**
     * Holds the naming strategy taken from the Gson passed to create; it stays null until create
     * runs, so getFieldNames must not be called before then.
     */
    private var gson: FieldNamingStrategy? = null

    /**
     * Set in create; includesField dereferences it with !!, so field binding only works after
     * create has stored it.
     */
    private var excluder: Excluder? = null

    /**
     * Built with no instance creators. The adapter factory below and every ReflectiveAdapter reuse
     * this same instance.
     */
    private var constructorConstructor: ConstructorConstructor = ConstructorConstructor(emptyMap())

    private var jsonAdapterFactory: JsonAdapterAnnotationTypeAdapterFactory = JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor)

    private val accessor = ReflectionAccessor.getInstance()

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        Log.d("EReflectiveTypeAdapter", "create, type:$type")
        this.gson = gson.fieldNamingStrategy()
        excluder = gson.excluder()
        val raw = type.rawType
        // Every non-primitive class is assignable to Object, so an adapter is built for each
        // reference type; primitive raw types get null here and go to other factories.
        if (Any::class.java.isAssignableFrom(raw)) {
            val constructor = constructorConstructor.get(type)
            val map = getBoundFields(gson, type, raw)
            return ReflectiveAdapter(constructorConstructor, constructor, map)
        }
        return null
    }

    private fun createBoundField(gson: Gson, field: Field, name: String, fieldType: TypeToken<*>,
                                         serialized: Boolean, deserialized: Boolean): BoundField {
        // Recorded so that readAndSet does not assign a null read value to a primitive field.
        val isPrimitive = com.google.gson.internal.Primitives.isPrimitive(fieldType.rawType)

        var jsonAdapter: TypeAdapter<Any?>? = null
        val annotation = field.getAnnotation(JsonAdapter::class.java)
        if (annotation != null) {
            // A @JsonAdapter annotation on the field takes priority over the adapter that Gson
            // would look up for the field's type.
            jsonAdapter = jsonAdapterFactory.getTypeAdapter(constructorConstructor, gson, fieldType, annotation) as TypeAdapter<Any?>?
        }
        // Tracked so that writeField uses the annotated adapter as is, without the runtime-type
        // wrapper.
        val hasJsonAdapterAnnotation = jsonAdapter != null
        if (jsonAdapter == null) {
            jsonAdapter = gson.getAdapter(fieldType) as TypeAdapter<Any?>
        }
        return ReflectiveBoundField(fieldType, field, name, serialized, deserialized, hasJsonAdapterAnnotation, jsonAdapter, gson, isPrimitive, this)
    }

    /**
     * Returns true if `field` is not excluded, for serialization when `serialize` is true
     * and for deserialization otherwise.
     */
    fun includesField(field: Field, serialize: Boolean): Boolean {
        return checkIncluded(field, serialize, excluder!!)
    }

    private fun checkIncluded(field: Field, serialize: Boolean, excluder: Excluder): Boolean {
        // A field is kept only if neither its declared type nor the field itself is excluded for
        // the given direction.
        return !excluder.excludeClass(field.type, serialize) && !excluder.excludeField(field, serialize)
    }

    private fun getBoundFields(context: Gson, type: TypeToken<*>, raw: Class<*>): MutableMap<String, BoundField> {
        val result = LinkedHashMap<String, BoundField>()
        // Interfaces have no instance fields to bind, so they get an empty map.
        if (raw.isInterface) {
            return result
        }

        val declaredType = type.type
        var raw = raw
        var type = type
        // Walks from the requested class up through each superclass until Object, adding the
        // declared fields of each class in turn.
        while (raw != Any::class.java) {
            val fields = raw.declaredFields
            for (field in fields) {
                // A field annotated JustDeserialization is read from JSON but never written.
                var serialize = includesField(field, true) && field.getAnnotation(app.json.JustDeserialization::class.java) == null
                val deserialize = includesField(field, false)
                if (!serialize && !deserialize) {
                    continue
                }
                accessor.makeAccessible(field)
                // Resolves type variables against the concrete type being walked; for example, a
                // field declared as T in Box<T> becomes String when the walk starts from
                // Box<String>.
                val fieldType = `$Gson$Types`.resolve(type.type, raw, field.genericType)
                val fieldNames = getFieldNames(field)
                var previous: BoundField? = null
                for (i in fieldNames.indices) {
                    val name = fieldNames[i]
                    if (i != 0) {
                        // Alternate names from @SerializedName only match on input; output uses
                        // the first name only.
                        serialize = false // only serialize the default name
                    }
                    val boundField = createBoundField(context, field, name, TypeToken.get(fieldType), serialize, deserialize)
                    val replaced = result.put(name, boundField)
                    // Keeps the first BoundField that an earlier field had already put under one
                    // of this field's names.
                    if (previous == null) {
                        previous = replaced
                    }
                }
                // Two fields that map to the same JSON name, whether in one class or across the
                // class hierarchy, make binding fail.
                if (previous != null) {
                    throw IllegalArgumentException(declaredType.toString()
                            + " declares multiple JSON fields named " + previous.name)
                }
            }
            // Moves to the superclass, carrying the resolved type arguments so that inherited
            // generic fields resolve as well.
            type = TypeToken.get(`$Gson$Types`.resolve(type.type, raw, raw.genericSuperclass))
            raw = type.rawType
        }
        return result
    }

    private fun getFieldNames(f: Field): List<String> {
        val annotation = f.getAnnotation(SerializedName::class.java)
        if (annotation == null) {
            // With no @SerializedName, the single name comes from the Gson naming strategy stored
            // in create.
            val name = gson!!.translateName(f)
            return listOf(name)
        }

        val serializedName = annotation.value
        val alternates = annotation.alternate
        if (alternates.size == 0) {
            return listOf(serializedName)
        }

        // The primary name comes first, then the alternates in declared order. getBoundFields
        // depends on this order to serialize only index 0.
        val fieldNames = ArrayList<String>(alternates.size + 1)
        fieldNames.add(serializedName)
        fieldNames.addAll(alternates)
        return fieldNames
    }

    abstract class BoundField constructor(val fieldType: TypeToken<*>,
                                          val field: Field,
                                          val name: String,
                                          private val serialized: Boolean,
                                          private val deserialized: Boolean) {
        val isSerialized: Boolean get() =  serialized
        val isDeserialized: Boolean get() = deserialized
        val isRequired: Boolean get() = required
        val isOptional: Boolean get() = optional
        /**
         * Read once from the field's annotations when the BoundField is created.
         */
        private val required: Boolean = field.getAnnotation(app.json.Required::class.java) != null
        private val optional: Boolean = field.getAnnotation(app.json.Optional::class.java) != null
        abstract fun writeField(writer: JsonWriter, value: Any?)
        abstract fun shouldWrite(value: Any?): Boolean
        /**
         * Reads this field's value from the source, assigns it to the field on `value`
         * and returns the value read.
         */
        abstract fun readAndSet(reader: JsonReader, value: Any?): Any?
    }

    class ReflectiveBoundField constructor(
        fieldType: TypeToken<*>,
        field: Field,
        name: String,
        serialized: Boolean,
        deserialized: Boolean,
        private val hasJsonAdapterAnnotation: Boolean,
        private val typeAdapter: TypeAdapter<Any?>,
        private val gson: Gson,
        private val isPrimitive: Boolean,
        private val factory: ExtReflectiveTypeAdapterFactory
    ) : BoundField(fieldType, field, name, serialized, deserialized) {

        /**
         * Always returns the value the adapter read, even when the field got a default instead, so
         * callers can see that the JSON held null.
         */
        override fun readAndSet(reader: JsonReader, value: Any?): Any? {
            val fieldValue = typeAdapter.read(reader)
            // A null read is skipped for primitive fields, because reflection cannot store null in
            // a primitive.
            if (fieldValue != null || !isPrimitive) {
                field.set(value, fieldValue)
            }
            if (fieldValue == null && !isRequired && !isOptional) {
                defaults.setDefault(getConstructorConstructor(factory), value, fieldType, field)
            }
            return fieldValue
        }

        override fun writeField(writer: JsonWriter, value: Any?) {
            val fieldValue = field.get(value)
            // Without an annotated adapter, the wrapper can pick an adapter for the value's
            // runtime type instead of the declared type.
            val t = if (hasJsonAdapterAnnotation) typeAdapter else TypeAdapterRuntimeTypeWrapper(gson, typeAdapter, fieldType.type)
            t.write(writer, fieldValue)
        }

        override fun shouldWrite(value: Any?): Boolean {
            // Skips fields that are not serialized, and also fields whose value is the instance
            // itself, so a self-reference is not written.
            return isSerialized && field.get(value) !== value
        }

    }

    private class ReflectiveAdapter<T>(private val constructorConstructor: ConstructorConstructor,
                                       private val constructor: ObjectConstructor<T>,
                                       private val boundFields: Map<String, BoundField>) : TypeAdapter<T>() {

        /**
         * Returns null for a JSON null and, as described below, for an object whose Required field
         * is null or missing.
         */
        override fun read(reader: JsonReader): T? {
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                return null
            }

            val instance = constructor.construct()

            try {
                // Collects the member names present in the JSON, so the pass after the loop can
                // tell which bound names were missing.
                val fieldNames: MutableSet<String> = HashSet()
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    fieldNames.add(name)
                    val field = boundFields[name]
                    if (field == null || !field.isDeserialized) {
                        reader.skipValue()
                    } else {
                        val fieldValue = field.readAndSet(reader, instance)
                        if (field.isRequired && fieldValue == null) {
                            // Consumes the remaining members and the closing brace, so the reader
                            // is left positioned after this object even though no instance is
                            // returned.
                            while (reader.hasNext()) {
                                reader.nextName()
                                reader.skipValue()
                            }
                            reader.endObject()
                            return null
                        }
                    }
                }

                // Runs over every bound name, alternates included, after all members are read.
                for ((key, value) in boundFields) {
                    if (value.isDeserialized && !fieldNames.contains(key)) {
                        if (value.isRequired) {
                            // Every member has been consumed at this point, so only the closing
                            // brace remains.
                            reader.endObject()
                            config?.logInfo("tag_gson", "class:${(instance as Any?)?.javaClass?.name} no must filed:${value.name}")
                            return null
                        }
                        // Optional fields keep whatever value the constructed instance already
                        // holds; other missing fields get a default.
                        if (!value.isOptional) {
                            defaults.setDefault(constructorConstructor, instance, value.fieldType, value.field)
                        }

                    }
                }
            } catch (e: IllegalStateException) {
                // Errors from reader misuse, such as a non-object where an object is expected, are
                // reported as JSON syntax errors.
                throw JsonSyntaxException(e)
            } catch (e: IllegalAccessException) {
                throw AssertionError(e)
            }
            reader.endObject()
            return instance
        }

        override fun write(out: JsonWriter, instance: T?) {
            Log.d("EReflectiveTypeAdapter", "write, value:$instance")
            if (instance == null) {
                out.nullValue()
                return
            }

            out.beginObject()
            try {
                // Writes fields in map order, which lists subclass fields before superclass
                // fields, and each class's fields in the order reflection reports them.
                for (boundField in boundFields.values) {
                    if (boundField.shouldWrite(instance)) {
                        out.name(boundField.name)
                        boundField.writeField(out, instance)
                    }
                }
            } catch (e: IllegalAccessException) {
                throw AssertionError(e)
            }

            out.endObject()
        }
    }


    class DefaultValues {
        /**
         * Chooses a fallback from the field's raw type. Known scalar types get a fixed value, maps
         * and collections get a new instance from the constructor lookup, and arrays get a
         * zero-length array. Any other type leaves the field untouched.
         */
        fun setDefault(constructorConstructor: ConstructorConstructor, value: Any?,
                               fieldType: TypeToken<*>, field: Field) {
            val c = fieldType.getRawType()
            if (c == String::class.java) {
                field.set(value, "")
            } else if (c == Int::class.java) {
                field.set(value, 0)
            } else if (c == Boolean::class.java) {
                field.set(value, false)
            } else if (c == Byte::class.java) {
                field.set(value, 0.toByte())
            } else if (c == Short::class.java) {
                field.set(value, 0.toShort())
            } else if (c == Long::class.java) {
                field.set(value, 0)
            } else if (c == Double::class.java) {
                field.set(value, 0f)
            } else if (c == Float::class.java) {
                field.set(value, 0f)
            } else if (Map::class.java.isAssignableFrom(c) || MutableCollection::class.java.isAssignableFrom(c)) {
                // The instance comes from the same ConstructorConstructor lookup that the adapters
                // use, so for example a List field receives a new, empty list.
                field.set(value, constructorConstructor.get(fieldType).construct())
            } else {
                val type = fieldType.getType()
                if (type is GenericArrayType || type is Class<*> && type
                                .isArray
                ) {
                    // an empty array of the field's component type
                    field.set(value, java.lang.reflect.Array.newInstance(c.componentType, 0))
                }
            }
        }

    }

}
