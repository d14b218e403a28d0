/*
 * Integer payment outcomes put in IapCallback messages; for example, a malformed purchase JSON is
 * reported as code=3&msg=.
 */
package com.elberen.sdkPlugin;

/**
 * 支付结果码，以 code=%d 传给 Unity
 */
public class mmPayCode
{
	public static final int Success = 0;
	public static final int Fail = 1;
	public static final int Cancel = 2;
	public static final int ParamParsingFailed = 3;
}
