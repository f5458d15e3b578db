/*
 * Reflection helpers that turn a class's fields into SQLite column descriptions. joinFields
 * collects declared fields, and the is...Type checks and javaType2SQLiteType map a field's Java
 * type to a storage class. getColumnName and the annotation readers take the name and flags from a
 * Column annotation. getValue and isDefaultValue render a field's value on an object as SQL text.
 * Null arguments are answered with a fallback value rather than an exception.
 */
package com.tools.sqlite;

import com.tools.sqlite.annotation.Column;

import java.lang.reflect.Field;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.List;

public class SQLiteColumn {
    private static final boolean DEBUG = false;
    private static final String TAG = SQLiteColumn.class.getSimpleName();

    /**
     * Shared text constants: getValue returns ZERO and EMPTY for null wrapper fields, and
     * isDefaultValue compares against them case-insensitively.
     */
    public static String   SPACE = " ";
    public static String   COMMA = ",";
    public static String   ZERO = "0";
    public static String   ZEROF = "0.0";
    public static String   ZEROD = "0.0";
    public static String   TRUE = "true";
    public static String   FALSE = "false";
    public static String   NULL = "null";
    public static String   EMPTY = "";

    /**
     * SQLite's storage classes; NULL also serves as the answer when a Java type matches none of
     * the checks.
     */
    public enum ColumnType {
      /**
       * 用来表示整数值的大小,来存储
       */
      INTEGER,
      /**
       * 用来表示浮点数的大小,来存储
       */
      REAL,
      /**
       * 用来存储文本字符串
       */
      TEXT,
      /**
       * 用来保存二进制大对象
       */
      BLOB,
      /**
       * 值NULL,用来表示空值
       */
      NULL
    }
    
    /**
     * True for null or a zero-length string; a string of spaces counts as non-empty.
     */
    protected static boolean isEmptyString(String str) {
        boolean result = true;

        if (str != null) {
            if (str.length() > 0) {
                result = false;
            }
        }

        return result;
    }
    
    /**
     * Returns a raw List of the Field objects declared directly by clazz, with any access modifier
     * but no inherited ones, and the JDK does not promise their order. A null class gives null,
     * not an empty list.
     */
    public static List joinFields(Class clazz) {
    	
    	final List result;

        if (clazz == null) {
            result = null;
        } else {
        	result = new ArrayList();
        	
        	final Field[] fields = clazz.getDeclaredFields();
        	
        	for (Field field : fields) {
        		result.add(field);
			}
			
        }

        return result;
    }



    /**
     * Checks run text, integer, boolean, real, then blob, and the first match wins. For example,
     * Boolean.class fails the text and integer tests and maps to INTEGER, byte.class lands on
     * BLOB, and a type such as java.util.Date falls through to NULL.
     */
    public static ColumnType javaType2SQLiteType(Class clazz) {
        final ColumnType result;

        if (clazz == null) {
            result = ColumnType.NULL;
        } else {
            if (isTextType(clazz)) {
                result = ColumnType.TEXT;
            } else if (isIntegerType(clazz)) {
                result = ColumnType.INTEGER;
            } else if (isBooleanType(clazz)) {
                result = ColumnType.INTEGER;
            } else if (isRealType(clazz)) {
                result = ColumnType.REAL;
            } else if (isBlobType(clazz)) {
                result = ColumnType.BLOB;
            } else {
                result = ColumnType.NULL;
            }
        }

        return result;
    }

    /**
     * Accepts int, long, short and their wrappers; byte and Byte are not here and are classified
     * by isBlobType.
     */
    public static boolean isIntegerType(Class clazz) {
        boolean result = false;

        if (clazz != null) {
            if (int.class == clazz) {
                result = true;
            } else if (Integer.class == clazz) {
                result = true;
            } else if (int.class == clazz) {
                result = true;
            } else if (long.class == clazz) {
                result = true;
            } else if (Long.class == clazz) {
                result = true;
            } else if (long.class == clazz) {
                result = true;
            } else if (short.class == clazz) {
                result = true;
            } else if (Short.class == clazz) {
                result = true;
            } else if (short.class == clazz) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Like the other Field overloads, this classifies by field.getType(), so a field declared as
     * Object is judged as Object, not by its runtime value.
     */
    public static boolean isIntegerType(Field field) {
        boolean result = false;

        if (field != null) {
            Class clazz = field.getType();

            result = isIntegerType(clazz);
        }

        return result;
    }

    /**
     * String, char and Character count as text.
     */
    public static boolean isTextType(Class clazz) {
        boolean result = false;

        if (clazz != null) {
            if (String.class == clazz) {
                result = true;
            } else if (char.class == clazz) {
                result = true;
            } else if (Character.class == clazz) {
                result = true;
            } else if (char.class == clazz) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    public static boolean isTextType(Field field) {
        boolean result = false;

        if (field != null) {
            Class clazz = field.getType();

            result = isTextType(clazz);
        }

        return result;
    }

    /**
     * float, double and their wrappers count as real numbers.
     */
    public static boolean isRealType(Class clazz) {
        boolean result = false;

        if (clazz != null) {
            if (float.class == clazz) {
                result = true;
            } else if (Float.class == clazz) {
                result = true;
            } else if (float.class == clazz) {
                result = true;
            } else if (double.class == clazz) {
                result = true;
            } else if (Double.class == clazz) {
                result = true;
            } else if (double.class == clazz) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    public static boolean isRealType(Field field) {
        boolean result = false;

        if (field != null) {
            Class clazz = field.getType();

            result = isRealType(clazz);
        }

        return result;
    }

    /**
     * java.sql.Blob and the single-byte types byte and Byte count as blobs.
     */
    public static boolean isBlobType(Class clazz) {
        boolean result = false;

        if (clazz != null) {
            if (Blob.class == clazz) {
                // java.sql.Blob
                result = true;
            } else if (byte.class == clazz) {
                result = true;
            } else if (Byte.class == clazz) {
                result = true;
            } else if (byte.class == clazz) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    public static boolean isBlobType(Field field) {
        boolean result = false;

        if (field != null) {
            Class clazz = field.getType();

            result = isBlobType(clazz);
        }

        return result;
    }

    /**
     * Only boolean and Boolean match, and javaType2SQLiteType stores these as INTEGER.
     */
    public static boolean isBooleanType(Class clazz) {
        boolean result = false;

        if (clazz != null) {
            if (boolean.class == clazz) {
                result = true;
            } else if (Boolean.class == clazz) {
                result = true;
            } else if (boolean.class == clazz) {
                result = true;
            } 
        }

        return result;
    }

    public static boolean isBooleanType(Field field) {
        boolean result = false;

        if (field != null) {
            Class clazz = field.getType();

            result = isBooleanType(clazz);
        }

        return result;
    }

    /**
     * The annotation's name wins when it is present and non-empty; otherwise the Java field name
     * is used. For a field speed annotated with an empty name, the result is speed.
     */
    public static String getColumnName(Field field) {
        final String result;

        if (field != null) {
            if (field.isAnnotationPresent(Column.class)) {
                String temp = null;
                final Column column = field.getAnnotation(Column.class);

                if (column != null) {
                    // 如果注解不为空,则取注解字段的值
                    if (!isEmptyString(column.name())) {
                        temp = column.name();
                    }
                }

                // 通过注解得到的字段名不合法或为空
                if (isEmptyString(temp)) {
                    // 这是就只能用字段名了
                    temp = field.getName();
                }

                result = temp;
            } else {
                // 此字段未被注解过,直接取字段名
                result = field.getName();
            }
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Makes the field accessible even if private, reads it from obj and renders it as SQL text.
     * Text equal to true or false ignoring case, whether it comes from a boolean or a String,
     * becomes 1 or 0.
     */
    public static String getValue(Object obj, Field field) {
        String result = null;

        if ((obj != null) && (field != null)) {
            field.setAccessible(true);
            try {
                Object objTemp = field.get(obj);

                if (objTemp != null) {
                    String temp = objTemp.toString();

                    if (TRUE.equalsIgnoreCase(temp)) {
                        result = String.valueOf(1);
                    } else if (FALSE.equalsIgnoreCase(temp)) {
                        result = String.valueOf(0);
                    } else {
                        result = temp;
                    }
                } else {
                    // field.get boxes primitive fields, so they are never null and this branch
                    // sees only reference types. Numeric wrappers give 0, String and Character
                    // give the empty string, Float and Double give 0.0, Boolean gives 0, and any
                    // other type leaves the result null.
                    Class clazz = field.getType();

                    if ((Integer.class == clazz) || (Long.class == clazz) || (Short.class == clazz) || (Byte.class == clazz)) {
                        result = ZERO;
                    } else if ((String.class == clazz) || (Character.class == clazz)) {
                        result = EMPTY;
                    } else if ((Float.class == clazz) || (Double.class == clazz)) {
                        result = "0.0";
                    } else if (Boolean.class == clazz) {
                        result = ZERO;
                    }
                }
            } catch (IllegalArgumentException e) {
                // Access or argument failures, such as obj not being an instance of the field's
                // class, are printed and the method returns null.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Null, empty, 0 and 0.0 all count as defaults, compared against getValue's text. An int field
     * holding 0 gives 0 and is a default, while a double holding 0.5 gives 0.5 and is not. A null
     * Integer field is rendered as 0, so it is also a default.
     */
    public static boolean isDefaultValue(Object obj, Field field) {
        boolean result = false;

        String value = getValue(obj, field);

        if (value == null) {
            result = true;
        } else if (FALSE.equalsIgnoreCase(value)) {
            result = true;
        } else if (EMPTY.equalsIgnoreCase(value)) {
            result = true;
        } else if (ZERO.equalsIgnoreCase(value)) {
            result = true;
        } else if (ZEROF.equalsIgnoreCase(value)) {
            result = true;
        } else if (ZEROD.equalsIgnoreCase(value)) {
            result = true;
        }

        return result;
    }

    /**
     * Reads the key flag of the Column annotation, and an unannotated or null field gives false.
     * isAuto, isNo, isLower and isUpper follow the same pattern for their own flags.
     */
    public static boolean isKey(Field field) {
        boolean result = false;

        if (field != null) {
            if (field.isAnnotationPresent(Column.class)) {
                Column annotation = field.getAnnotation(Column.class);

                if (annotation != null) {
                    result = annotation.key();
                }
            }
        }

        return result;
    }

    public static boolean isAuto(Field field) {
        boolean result = false;

        if (field != null) {
            if (field.isAnnotationPresent(Column.class)) {
                Column annotation = field.getAnnotation(Column.class);

                if (annotation != null) {
                    result = annotation.auto();
                }
            }
        }

        return result;
    }

    public static boolean isNo(Field field) {
        boolean result = false;

        if (field != null) {
            if (field.isAnnotationPresent(Column.class)) {
                Column annotation = field.getAnnotation(Column.class);

                if (annotation != null) {
                    result = annotation.no();
                }
            }
        }

        return result;
    }

    public static boolean isLower(Field field) {
        boolean result = false;

        if (field != null) {
            if (field.isAnnotationPresent(Column.class)) {
                Column annotation = field.getAnnotation(Column.class);

                if (annotation != null) {
                    result = annotation.lower();
                }
            }
        }

        return result;
    }

    /**
     * Like the other flag readers, an unannotated field gives false.
     */
    public static boolean isUpper(Field field) {
        boolean result = false;

        if (field != null) {
            if (field.isAnnotationPresent(Column.class)) {
                Column annotation = field.getAnnotation(Column.class);

                if (annotation != null) {
                    result = annotation.upper();
                }
            }
        }

        return result;
    }
}
