package com.tools.sqlite;

/**
 * SQLite中的主要约束规定如下
 * 
 * @see PRIMARY KEY 主键具有唯一性不能重复,不能包含NULL值,每张表只能有一个主键 # 若用作主键的字段为整数类型,会自动增加 # 用来描述该字段为一张表中记录之间独一无二的标识符
 * @see AUTOINCREMENT 当列類型是 INTEGER ，並且列是 PRIMARY KEY 的時候自動增長
 * @see NOT NULL 字段不可空,不能包含NULL值
 * @see UNIQUE 字段取值唯一,必须具有唯一性
 * @see DEFAULT 设置字段的默认值
 * @see NOCASE 字符不区分大小写
 * @see AS 给字段指定别名
 * @see UPPER 转换为大写
 * @see LOWER 转换为小写
 * @see TEMP 临时表或索引,应用程序关闭后会自动删除
 * @see TEMPORARY 临时表或索引,应用程序关闭后会自动删除
 */
public class SQLiteConstraint {
    /**
     * 主键
     */
    public static final String PrimaryKey       = "PRIMARY KEY";
    /**
     * 自增
     */
    public static final String Autoincrement       = "AUTOINCREMENT";

    /**
     * 不要为NULL
     */
    public static final String NotNull          = "NOT NULL";

    /**
     * 字段不重复
     */
    public static final String Unique           = "UNIQUE";

    /**
     * 字符创不区分大小写
     */
    public static final String NoCase           = "COLLATE NOCASE";

    /**
     * 字段别名
     */
    public static final String AS               = "AS";

    /**
     * 表及索引
     */
    public static final String Temporary             = "TEMPORARY";

    /**
     * 表及索引
     */
    public static final String Temp             = "TEMP";

    /**
     * 字段大写字母
     */
    public static final String Upper            = "UPPER";

    /**
     * 字段小写字母
     */
    public static final String Lower            = "LOWER";
}
