/*
 * Holds the three standard fields of a reply, a result code, a message and a row count, through
 * plain accessors. Nothing here parses JSON or checks that Result is 1.
 */
package com.caltemex.obdprj.bean;

/**
 * 服务端一般的有标准格式的返回值的解析实体类
 *
 */
public class NormalResponseBean
{
	private int Result;
	private String ResultMsg;
	private int RowsCount;

	/**
	 * 数据操作结果，1：成功， 不为1 ：失败 
	 * @return
	 */
	public int getResult()
	{
		return Result;
	}

	public void setResult(int result)
	{
		this.Result = result;
	}

	/**
	 * 如果操作失败，则为错误详细文本
	 * @return
	 */
	public String getResultMsg()
	{
		return ResultMsg;
	}

	public void setResultMsg(String resultMsg)
	{
		this.ResultMsg = resultMsg;
	}

	/**
	 * 该部分数据字段在不同的功能中作用
	 * @return
	 */
	public int getRowsCount()
	{
		return RowsCount;
	}

	public void setRowsCount(int rowsCount)
	{
		this.RowsCount = rowsCount;
	}

}
