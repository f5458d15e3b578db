/*
 * Drives manual checks of the GJson helper: each public static method builds GJson instances from
 * fixed JSON text, calls one family of GJson query, lookup, conversion or parsing methods, and
 * writes every result to LogUtil under the class-name tag. The methods share only the two static
 * fixture strings, which no method here reassigns, and each builds its own GJson, so they can run
 * in any order. Nothing is asserted; results are judged by reading the log. The object fixture
 * holds one key per JSON value kind, so each type-query method runs across arrays, objects,
 * strings, null, booleans, integers and decimals.
 */
package com.tools.json;

import com.google.gson.JsonElement;

import java.util.List;

import unnamed.LogUtil;

public  class GJsonClient {
    /**
     * Log tag for every call in this class, taken from the class's simple name.
     */
    private static final String TAG  = GJsonClient.class.getSimpleName();


    /**
     * Object fixture read by nearly every method below. GJsonData is a three-element array of
     * ID/Title objects and GJsonSub is a nested object with a string, a number and a boolean. The
     * remaining keys cover empty strings (Msg, tStringEmpty), zero (Count), a dotted string, an
     * explicit null, both booleans, positive and negative integers and positive and negative
     * decimals. Some string values keep trailing spaces. The methods look keys up by these exact
     * names, so renaming or removing a key changes what they log.
     */
    private static String jsonObjectString =
            "{"+
            "    \"GJsonData\": ["+
            "        {"+
            "            \"ID\": 678,"+
            "            \"Title\": \"vvvv    \""+
            "        },"+
            "        {"+
            "            \"ID\": 677,"+
            "            \"Title\": \"wwwwww\""+
            "        },"+
            "        {"+
            "            \"ID\": 675,"+
            "            \"Title\": \"dddd\""+
            "        }"+
            "    ],"+
            "    \"GJsonSub\": {"+
            "        \"a\": \"a      \","+
            "        \"b\": 1,"+
            "        \"c\": true"+
            "    },"+
            "    \"Msg\": \"\","+
            "    \"Count\": 0,"+
            "    \"tStringEmpty\": \"\","+
            "    \"tStringText\": \"text.aaaa.bbbb\","+
            "    \"tStringNull\": null,"+
            "    \"tBooleanTrue\": true,"+
            "    \"tBooleanFalse\": false,"+
            "    \"tInteger\": 100,"+
            "    \"t_Integer\": -200,"+
            "    \"tDouble\": 55.26584596585452,"+
            "    \"t_Double\": -66.26584596585452"+
            "}";


    /**
     * Root-level array of three strings, used to see how GJson handles a root that is an array
     * rather than an object.
     */
    private static String jsonArrayString = "[\"a\",\"b\",\"c\"]";

    public static void main() {
    }

    /**
     * Checks root-level shape detection on the object fixture, the string array, arrays of
     * booleans, numbers and strings, and finally malformed text, logging isObject, isArray and
     * isJson for each so the results can be compared side by side.
     */
    public static void init(){
        GJson gson = new GJson(jsonObjectString);
        // With a key argument, isObject asks about that member's value, unlike the no-argument
        // calls further down that ask about the root; GJsonData holds an array and GJsonSub an
        // object, giving one of each to compare.
        LogUtil.error(TAG, "init():isObject:"+gson.isObject("GJsonData"));
        LogUtil.error(TAG, "init():isObject:"+gson.isObject("GJsonSub"));
        LogUtil.error(TAG, "init():isJson:"+gson.isJson());

        // This local shadows the static field of the same name and refers to the same string;
        // json1 and json2 are separate instances parsed from it.
        String jsonArrayString = GJsonClient.jsonArrayString;
        GJson  json1 = new GJson(jsonArrayString);

        LogUtil.error(TAG, "init():isJson():"+json1.isJson());

        GJson  json2 = new GJson(jsonArrayString);

        // The instance toJsonString writes the parsed root back out as text, which shows whether
        // all three elements survived parsing.
        LogUtil.error(TAG, "init():toJsonString():"+json2.toJsonString());
        LogUtil.error(TAG, "init():isArray():"+json2.isArray());
        LogUtil.error(TAG, "init():isObject():"+json2.isObject());

        GJson json = new GJson(jsonObjectString);

        // The static toJsonString is applied to a value pulled out by key; GJsonSub holds an
        // object, so getJsonObject is asked for the kind that is actually stored.
        LogUtil.error(TAG, "22222toJsonString():"+GJson.toJsonString(json.getJsonObject("GJsonSub")));
        LogUtil.error(TAG, "22222toJsonString():"+GJson.toJsonString(json.getJsonObject("GJsonSub")));
        // GJsonData holds an array, so this asks getJsonObject for the wrong kind and logs
        // whatever GJson returns on a kind mismatch.
        LogUtil.error(TAG, "22222toJsonString():"+GJson.toJsonString(json.getJsonObject("GJsonData")));

        // getJsonArray on the array-valued key is the matching request, the counterpart of the
        // mismatch just above.
        LogUtil.error(TAG, "22222toJsonString():"+GJson.toJsonString(json.getJsonArray("GJsonData")));
        LogUtil.error(TAG, "22222toJsonString():"+GJson.toJsonString(json.getJsonArray("GJsonData")));

        // Root array of two booleans, built from several literals with extra spaces inside, so
        // whitespace between tokens is part of the input.
        GJson json4 = new GJson("[ " +
                "   true,"+
                "    false"+
                "]");
        LogUtil.error(TAG, "init(1):isObject():"+json4.isObject());
        LogUtil.error(TAG, "init(2):isArray():"+json4.isArray());
        LogUtil.error(TAG, "init(3):isJson():"+json4.isJson());

        // Root array of three integers, the numeric counterpart of the boolean and string arrays.
        GJson json5 = new GJson("[34,45,56]");
        LogUtil.error(TAG, "init(1):isObject():"+json5.isObject());
        LogUtil.error(TAG, "init(2):isArray():"+json5.isArray());
        LogUtil.error(TAG, "init(3):isJson():"+json5.isJson());

        // Same three-string array as jsonArrayString, written inline.
        GJson json6 = new GJson("[\"a\",\"b\",\"c\"]");
        LogUtil.error(TAG, "init(1):isObject():"+json6.isObject());
        LogUtil.error(TAG, "init(2):isArray():"+json6.isArray());
        LogUtil.error(TAG, "init(3):isJson():"+json6.isJson());

        // Not valid JSON: a name/value pair with a colon cannot appear inside an array, so these
        // three checks show how GJson reports malformed text.
        GJson json7 = new GJson("[\"a\":23,\"b\",45]");
        LogUtil.error(TAG, "init(1):isObject():"+json7.isObject());
        LogUtil.error(TAG, "init(2):isArray():"+json7.isArray());
        LogUtil.error(TAG, "init(3):isJson():"+json7.isJson());

    }

    /**
     * Reads one value of each scalar kind through its getter; getLong reads tInteger, whose value
     * 100 fits a long. The last call asks getLong for GJsonSub, which holds an object, to log how
     * a getter reacts to a value of the wrong kind.
     */
    public static void get(){
        GJson gson = new GJson(jsonObjectString);
        LogUtil.error(TAG, "getString:"+gson.getString("tStringText"));
        LogUtil.error(TAG, "getBoolean:"+gson.getBoolean("tBooleanTrue"));
        LogUtil.error(TAG, "getDouble:"+gson.getDouble("t_Double"));
        LogUtil.error(TAG, "getLong:"+gson.getLong("tInteger"));
        LogUtil.error(TAG, "getLong222:"+gson.getLong("GJsonSub"));
    }

    /**
     * One key present in the fixture and one absent from it, so both outcomes appear in the log.
     */
    public static void isKeyExists(){
        GJson gson = new GJson(jsonObjectString);
        LogUtil.error(TAG, "isKeyExists:"+gson.isKeyExists("GJsonData"));
        LogUtil.error(TAG, "isKeyExists:"+gson.isKeyExists("DDDDDDD"));
    }

    /**
     * Runs fourteen isObject lookups that cover all thirteen fixture keys, with tStringNull asked
     * twice. isArray, isNull, isPrimitive, isString, isNumber, isBoolean, isDouble and isLong
     * below use the same keys in the same order, so their logs line up row by row.
     */
    public static void isObject(){
        GJson gson = new GJson(jsonObjectString);

        LogUtil.error(TAG, "isObject:"+gson.isObject("GJsonData"));
        LogUtil.error(TAG, "isObject:"+gson.isObject("GJsonSub"));

        // Msg is an empty string and Count is zero, values that are easy to confuse with missing
        // or null ones.
        LogUtil.error(TAG, "isObject:"+gson.isObject("Msg"));
        LogUtil.error(TAG, "isObject:"+gson.isObject("Count"));

        // tStringNull holds an explicit JSON null, which is not the same as an absent key.
        LogUtil.error(TAG, "isObject:"+gson.isObject("tStringNull"));
        LogUtil.error(TAG, "isObject:"+gson.isObject("tStringEmpty"));
        LogUtil.error(TAG, "isObject:"+gson.isObject("tStringText"));
        LogUtil.error(TAG, "isObject:"+gson.isObject("tStringNull"));
        LogUtil.error(TAG, "isObject:"+gson.isObject("tBooleanTrue"));
        LogUtil.error(TAG, "isObject:"+gson.isObject("tBooleanFalse"));

        LogUtil.error(TAG, "isObject:"+gson.isObject("tInteger"));
        LogUtil.error(TAG, "isObject:"+gson.isObject("t_Integer"));
        LogUtil.error(TAG, "isObject:"+gson.isObject("tDouble"));
        LogUtil.error(TAG, "isObject:"+gson.isObject("t_Double"));
    }

    public static void isArray(){
        GJson gson = new GJson(jsonObjectString);

        LogUtil.error(TAG, "isArray:"+gson.isArray("GJsonData"));
        LogUtil.error(TAG, "isArray:"+gson.isArray("GJsonSub"));

        LogUtil.error(TAG, "isArray:"+gson.isArray("Msg"));
        LogUtil.error(TAG, "isArray:"+gson.isArray("Count"));

        LogUtil.error(TAG, "isArray:"+gson.isArray("tStringNull"));
        LogUtil.error(TAG, "isArray:"+gson.isArray("tStringEmpty"));
        LogUtil.error(TAG, "isArray:"+gson.isArray("tStringText"));
        LogUtil.error(TAG, "isArray:"+gson.isArray("tStringNull"));
        LogUtil.error(TAG, "isArray:"+gson.isArray("tBooleanTrue"));
        LogUtil.error(TAG, "isArray:"+gson.isArray("tBooleanFalse"));

        LogUtil.error(TAG, "isArray:"+gson.isArray("tInteger"));
        LogUtil.error(TAG, "isArray:"+gson.isArray("t_Integer"));
        LogUtil.error(TAG, "isArray:"+gson.isArray("tDouble"));
        LogUtil.error(TAG, "isArray:"+gson.isArray("t_Double"));
    }

    /**
     * tStringNull is the only key here whose value is an explicit JSON null, so it is the case
     * that sets itself apart from the rest of the list.
     */
    public static void isNull(){
        GJson gson = new GJson(jsonObjectString);

        LogUtil.error(TAG, "isNull:"+gson.isNull("GJsonData"));
        LogUtil.error(TAG, "isNull:"+gson.isNull("GJsonSub"));

        LogUtil.error(TAG, "isNull:"+gson.isNull("Msg"));
        LogUtil.error(TAG, "isNull:"+gson.isNull("Count"));

        LogUtil.error(TAG, "isNull:"+gson.isNull("tStringNull"));
        LogUtil.error(TAG, "isNull:"+gson.isNull("tStringEmpty"));
        LogUtil.error(TAG, "isNull:"+gson.isNull("tStringText"));
        LogUtil.error(TAG, "isNull:"+gson.isNull("tStringNull"));
        LogUtil.error(TAG, "isNull:"+gson.isNull("tBooleanTrue"));
        LogUtil.error(TAG, "isNull:"+gson.isNull("tBooleanFalse"));

        LogUtil.error(TAG, "isNull:"+gson.isNull("tInteger"));
        LogUtil.error(TAG, "isNull:"+gson.isNull("t_Integer"));
        LogUtil.error(TAG, "isNull:"+gson.isNull("tDouble"));
        LogUtil.error(TAG, "isNull:"+gson.isNull("t_Double"));
    }

    /**
     * In JSON terms strings, numbers and booleans are primitive while arrays, objects and null are
     * not; this key list has members of every group.
     */
    public static void isPrimitive(){
        GJson gson = new GJson(jsonObjectString);

        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("GJsonData"));
        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("GJsonSub"));

        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("Msg"));
        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("Count"));

        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("tStringNull"));
        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("tStringEmpty"));
        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("tStringText"));
        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("tStringNull"));
        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("tBooleanTrue"));
        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("tBooleanFalse"));

        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("tInteger"));
        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("t_Integer"));
        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("tDouble"));
        LogUtil.error(TAG, "isPrimitive:"+gson.isPrimitive("t_Double"));
    }

    /**
     * Msg and tStringEmpty are empty strings, so they show whether emptiness affects the string
     * check.
     */
    public static void isString(){
        GJson gson = new GJson(jsonObjectString);

        LogUtil.error(TAG, "isString:"+gson.isString("GJsonData"));
        LogUtil.error(TAG, "isString:"+gson.isString("GJsonSub"));

        LogUtil.error(TAG, "isString:"+gson.isString("Msg"));
        LogUtil.error(TAG, "isString:"+gson.isString("Count"));

        LogUtil.error(TAG, "isString:"+gson.isString("tStringNull"));
        LogUtil.error(TAG, "isString:"+gson.isString("tStringEmpty"));
        LogUtil.error(TAG, "isString:"+gson.isString("tStringText"));
        LogUtil.error(TAG, "isString:"+gson.isString("tStringNull"));
        LogUtil.error(TAG, "isString:"+gson.isString("tBooleanTrue"));
        LogUtil.error(TAG, "isString:"+gson.isString("tBooleanFalse"));

        LogUtil.error(TAG, "isString:"+gson.isString("tInteger"));
        LogUtil.error(TAG, "isString:"+gson.isString("t_Integer"));
        LogUtil.error(TAG, "isString:"+gson.isString("tDouble"));
        LogUtil.error(TAG, "isString:"+gson.isString("t_Double"));
    }

    /**
     * Count is zero and the integer and decimal keys come in positive and negative pairs, so both
     * sign and the whole/fractional split show up in the log.
     */
    public static void isNumber(){
        GJson gson = new GJson(jsonObjectString);

        LogUtil.error(TAG, "isNumber:"+gson.isNumber("GJsonData"));
        LogUtil.error(TAG, "isNumber:"+gson.isNumber("GJsonSub"));

        LogUtil.error(TAG, "isNumber:"+gson.isNumber("Msg"));
        LogUtil.error(TAG, "isNumber:"+gson.isNumber("Count"));

        LogUtil.error(TAG, "isNumber:"+gson.isNumber("tStringNull"));
        LogUtil.error(TAG, "isNumber:"+gson.isNumber("tStringEmpty"));
        LogUtil.error(TAG, "isNumber:"+gson.isNumber("tStringText"));
        LogUtil.error(TAG, "isNumber:"+gson.isNumber("tStringNull"));
        LogUtil.error(TAG, "isNumber:"+gson.isNumber("tBooleanTrue"));
        LogUtil.error(TAG, "isNumber:"+gson.isNumber("tBooleanFalse"));

        LogUtil.error(TAG, "isNumber:"+gson.isNumber("tInteger"));
        LogUtil.error(TAG, "isNumber:"+gson.isNumber("t_Integer"));
        LogUtil.error(TAG, "isNumber:"+gson.isNumber("tDouble"));
        LogUtil.error(TAG, "isNumber:"+gson.isNumber("t_Double"));
    }

    /**
     * Both boolean values are queried, so the log shows whether false is classed the same way as
     * true.
     */
    public static void isBoolean(){
        GJson gson = new GJson(jsonObjectString);

        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("GJsonData"));
        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("GJsonSub"));

        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("Msg"));
        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("Count"));

        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("tStringNull"));
        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("tStringEmpty"));
        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("tStringText"));
        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("tStringNull"));
        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("tBooleanTrue"));
        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("tBooleanFalse"));

        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("tInteger"));
        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("t_Integer"));
        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("tDouble"));
        LogUtil.error(TAG, "isBoolean:"+gson.isBoolean("t_Double"));
    }

    /**
     * tInteger and t_Integer are whole numbers while tDouble and t_Double carry fractional parts,
     * which shows how isDouble treats whole numbers.
     */
    public static void isDouble(){
        GJson gson = new GJson(jsonObjectString);

        LogUtil.error(TAG, "isDouble:"+gson.isDouble("GJsonData"));
        LogUtil.error(TAG, "isDouble:"+gson.isDouble("GJsonSub"));

        LogUtil.error(TAG, "isDouble:"+gson.isDouble("Msg"));
        LogUtil.error(TAG, "isDouble:"+gson.isDouble("Count"));

        LogUtil.error(TAG, "isDouble:"+gson.isDouble("tStringNull"));
        LogUtil.error(TAG, "isDouble:"+gson.isDouble("tStringEmpty"));
        LogUtil.error(TAG, "isDouble:"+gson.isDouble("tStringText"));
        LogUtil.error(TAG, "isDouble:"+gson.isDouble("tStringNull"));
        LogUtil.error(TAG, "isDouble:"+gson.isDouble("tBooleanTrue"));
        LogUtil.error(TAG, "isDouble:"+gson.isDouble("tBooleanFalse"));

        LogUtil.error(TAG, "isDouble:"+gson.isDouble("tInteger"));
        LogUtil.error(TAG, "isDouble:"+gson.isDouble("t_Integer"));
        LogUtil.error(TAG, "isDouble:"+gson.isDouble("tDouble"));
        LogUtil.error(TAG, "isDouble:"+gson.isDouble("t_Double"));

    }

    /**
     * Mirror of isDouble for long, so whole-number and fractional keys can be compared between the
     * two logs.
     */
    public static void isLong(){
        GJson gson = new GJson(jsonObjectString);

        LogUtil.error(TAG, "isLong:"+gson.isLong("GJsonData"));
        LogUtil.error(TAG, "isLong:"+gson.isLong("GJsonSub"));

        LogUtil.error(TAG, "isLong:"+gson.isLong("Msg"));
        LogUtil.error(TAG, "isLong:"+gson.isLong("Count"));

        LogUtil.error(TAG, "isLong:"+gson.isLong("tStringNull"));
        LogUtil.error(TAG, "isLong:"+gson.isLong("tStringEmpty"));
        LogUtil.error(TAG, "isLong:"+gson.isLong("tStringText"));
        LogUtil.error(TAG, "isLong:"+gson.isLong("tStringNull"));
        LogUtil.error(TAG, "isLong:"+gson.isLong("tBooleanTrue"));
        LogUtil.error(TAG, "isLong:"+gson.isLong("tBooleanFalse"));

        LogUtil.error(TAG, "isLong:"+gson.isLong("tInteger"));
        LogUtil.error(TAG, "isLong:"+gson.isLong("t_Integer"));
        LogUtil.error(TAG, "isLong:"+gson.isLong("tDouble"));
        LogUtil.error(TAG, "isLong:"+gson.isLong("t_Double"));
    }

    /**
     * The static isJson checks raw text rather than a parsed instance; in "{dddd}" a bare word
     * stands where a quoted name, a colon and a value are required, so that text is not valid
     * JSON.
     */
    public static void isJson(){

        LogUtil.error(TAG, "isJson:"+GJson.isJson(jsonObjectString));
        LogUtil.error(TAG, "isJson:"+GJson.isJson("{dddd}"));

    }

    /**
     * Serialises a GJsonSub filled through its setters, the reverse direction of the parse methods
     * below; the three setters mirror, by name, the a, b and c keys of the fixture's GJsonSub
     * object.
     */
    public static void toJsonString_Object(){
        GJsonSub bean = new GJsonSub();
        bean.setA("aaaa");
        bean.setB(23);
        bean.setC(true);

        LogUtil.error(TAG, "toJsonString(Object):"+GJson.toJsonString(bean));
    }

    /**
     * Pulls one member of each kind out as a Gson JsonElement and turns it back into text,
     * covering an empty string, plain text, JSON null, a boolean, a negative integer, a decimal,
     * the array and the nested object.
     */
    public static void toJsonString_JsonElement(){
        GJson  json1 = new GJson(jsonObjectString);

        JsonElement element1 = json1.getJsonElement("tStringEmpty");
        LogUtil.error(TAG, "toJsonString(JsonElement):"+GJson.toJsonString(element1));

        JsonElement element2 = json1.getJsonElement("tStringText");
        LogUtil.error(TAG, "toJsonString(JsonElement):"+GJson.toJsonString(element2));

        // tStringNull is an explicit null in the text, so element3 is whatever getJsonElement
        // yields for it and goes straight into toJsonString.
        JsonElement element3 = json1.getJsonElement("tStringNull");
        LogUtil.error(TAG, "toJsonString(JsonElement):"+GJson.toJsonString(element3));

        JsonElement element4 = json1.getJsonElement("tBooleanFalse");
        LogUtil.error(TAG, "toJsonString(JsonElement):"+GJson.toJsonString(element4));

        JsonElement element5 = json1.getJsonElement("t_Integer");
        LogUtil.error(TAG, "toJsonString(JsonElement):"+GJson.toJsonString(element5));

        JsonElement element6 = json1.getJsonElement("tDouble");
        LogUtil.error(TAG, "toJsonString(JsonElement):"+GJson.toJsonString(element6));

        JsonElement element7  = json1.getJsonElement("GJsonData");
        LogUtil.error(TAG, "toJsonString(JsonElement):"+GJson.toJsonString(element7));

        JsonElement element8  = json1.getJsonElement("GJsonSub");
        LogUtil.error(TAG, "toJsonString(JsonElement):"+GJson.toJsonString(element8));
    }

    /**
     * Binds the value under a single key to a class. The keys tried are one that is absent, three
     * holding a string, a boolean and a number, the matching nested object, and an array, and only
     * GJsonSub has the shape of the target class.
     */
    public static void parseObject3(){
        LogUtil.info(TAG, "--- parseObject3() start ---");

        // 解析
        GJsonSub object = GJson.parseObject(jsonObjectString, "aaaa", GJsonSub.class);
        // Each result is null-checked before print, so a failed or missing bind only logs a line.
        if (object != null){
            LogUtil.error(TAG, "object != null");
            object.print();
        }else{
            LogUtil.error(TAG, "object == null");
        }

        GJsonSub object12 = GJson.parseObject(jsonObjectString, "tStringText", GJsonSub.class);
        if (object12 != null){
            LogUtil.error(TAG, "object != null");
            object12.print();
        }else{
            LogUtil.error(TAG, "object == null");
        }

        GJsonSub object13 = GJson.parseObject(jsonObjectString, "tBooleanTrue", GJsonSub.class);
        if (object13 != null){
            LogUtil.error(TAG, "object != null");
            object13.print();
        }else{
            LogUtil.error(TAG, "object == null");
        }

        GJsonSub object14 = GJson.parseObject(jsonObjectString, "tDouble", GJsonSub.class);
        if (object14 != null){
            LogUtil.error(TAG, "object != null");
            object14.print();
        }else{
            LogUtil.error(TAG, "object == null");
        }

        GJsonSub object15 = GJson.parseObject(jsonObjectString, "GJsonSub", GJsonSub.class);
        if (object15 != null){
            LogUtil.error(TAG, "object != null");
            object15.print();
        }else{
            LogUtil.error(TAG, "object == null");
        }

        GJsonSub object16 = GJson.parseObject(jsonObjectString, "GJsonData", GJsonSub.class);
        if (object16 != null){
            LogUtil.error(TAG, "object != null");
            object16.print();
        }else{
            LogUtil.error(TAG, "object == null");
        }


        LogUtil.error(TAG, "--- GJsonData DDDDDD.....");
        // The GJsonData key holds an array of ID/Title objects while GJsonData.class describes one
        // such object, so this binds an array to a single-object class.
        GJsonData object17 = GJson.parseObject(jsonObjectString, "GJsonData", GJsonData.class);
        if (object17 != null){
            LogUtil.error(TAG, "object != null");
            object17.print();
        }else{
            LogUtil.error(TAG, "object == null");
        }


        LogUtil.info(TAG, "--- parseObject3() end ---");
    }

    /**
     * Binds the whole fixture to GJsonBean in one step, rather than one key at a time as
     * parseObject3 does.
     */
    public static void parseObject2(){
        LogUtil.info(TAG, "--- parseObject2() start ---");

        // 解析
        GJsonBean object = GJson.parseObject(jsonObjectString, GJsonBean.class);
        if (object != null){
            LogUtil.error(TAG, "object != null");
            object.print();


            // getGJsonData() is used as an array: both .length and [0] need it to be non-null, and
            // [0] also needs at least one element, which the three-element fixture array supplies
            // if the bind filled it.
            LogUtil.error(TAG, "dddddddddddddd:"+object.getGJsonData().length);
            object.getGJsonData()[0].print();
        }else{
            LogUtil.error(TAG, "object == null");
        }

        LogUtil.info(TAG, "--- parseObject2() end ---");
    }

    /**
     * Parses a root-level array of two objects whose a, b and c keys match the fixture's nested
     * object, so no key lookup is involved.
     */
    public static void parseList2(){
        LogUtil.error(TAG, "--- parseList2() start ---");

        String jsonString = "[{\"a\":\"ccc\",\"b\":34,\"c\":true},{\"a\":\"case\",\"b\":5998,\"c\":true}]";
        // 解析
        List<GJsonSub> list = GJson.parseList(jsonString, GJsonSub.class);
        if (list == null){
            LogUtil.info(TAG, "list == null");
        }else{
            LogUtil.error(TAG, "list != null");
            // get(0) needs a non-empty list; a non-null but empty result would throw
            // IndexOutOfBoundsException here.
            LogUtil.error(TAG, "list != null:"+list.get(0).getA());
        }

        LogUtil.error(TAG, "--- parseList2() end ---");
    }
    /**
     * Key-based counterpart of parseList2: lists are requested for an array key, an object key, a
     * missing key and a string key, and each non-null result prints its first element, which needs
     * the list to be non-empty.
     */
    public static void parseList3(){
        LogUtil.info(TAG, "--- parseList3() start ---");

        // 解析
        List<GJsonData> list = GJson.parseList(jsonObjectString, "GJsonData", GJsonData.class);
        if (list == null){
            LogUtil.info(TAG, "list == null");
        }else{
            LogUtil.info(TAG, "list != null");
            list.get(0).print();
        }

        // GJsonSub holds an object, not an array, and its keys differ from GJsonData's fields,
        // which shows how parseList handles a kind mismatch.
        List<GJsonData> list12 = GJson.parseList(jsonObjectString, "GJsonSub", GJsonData.class);
        if (list12 == null){
            LogUtil.info(TAG, "list == null");
        }else{
            LogUtil.info(TAG, "list != null");
            list12.get(0).print();
        }

        // No key named dddddd exists in the fixture.
        List<GJsonData> list13 = GJson.parseList(jsonObjectString, "dddddd", GJsonData.class);
        if (list13 == null){
            LogUtil.info(TAG, "list == null");
        }else{
            LogUtil.info(TAG, "list != null");
            list13.get(0).print();
        }

        // tStringText holds a plain string rather than an array.
        List<GJsonData> list14 = GJson.parseList(jsonObjectString, "tStringText", GJsonData.class);
        if (list14 == null){
            LogUtil.info(TAG, "list == null");
        }else{
            LogUtil.info(TAG, "list != null");
            list14.get(0).print();
        }


        LogUtil.info(TAG, "--- parseList3() end ---");
    }
}
