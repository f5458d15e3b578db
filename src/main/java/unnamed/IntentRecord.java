/*
 * Pairs one Intent with a time for an IntentRecorder. Both start empty, as null and 0, until they
 * are filled in.
 */
package unnamed;

import android.content.Intent;

//记录一个Intent内容和时间
final class IntentRecord
{
	Intent intent;		//内容
	long timeMillis;	//时间

	final IntentRecorder owner;

	private IntentRecord(IntentRecorder owner)
	{
		this.owner = owner;
		this.intent = null;
		this.timeMillis = 0;
	}

	IntentRecord(IntentRecorder o, byte b)
	{
		this(o);
	}
}
