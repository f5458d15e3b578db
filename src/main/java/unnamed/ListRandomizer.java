/*
 * Returns 2000 random draws from the input; repeats are allowed, but a list of two or more never
 * yields the same index twice in a row.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListRandomizer
{

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List pickRandom(List list)
	{
		List res = new ArrayList();
		
		// Starts at 0, so with two or more elements the first draw never picks index 0; an empty
		// list makes get(0) throw.
		int preNumber = 0;
		
		for (int i = 0; i < 2000; i++)
		{
			int size = list.size();
			int number = (int)(Math.random() * size);
			
			// 避免连续两次取到同一位置（只有一个元素时无法避免）
			while (number == preNumber && size > 1)
			{
				size = list.size();
				number = (int)(Math.random() * size);
			}
			
			Object obj = list.get(number);
			res.add(obj);
			
			preNumber = number;
		}
		
		return res;
	}

}
