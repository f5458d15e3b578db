package unnamed;

import com.caltemex.obdprj.service.IMyServiceStub;
import com.tools.service.TTSService;

/**
 * Binder object for TTSService, behaving the same as MyServiceImpl: a fixed description and max.
 */
public final class TtsServiceBinder extends IMyServiceStub
{
	@SuppressWarnings("unused")
    final TTSService service;

	public TtsServiceBinder(TTSService service)
	{
	    super();
	    this.service = service;
	}

	@Override
	public final String getValue()
	{
		return "AndroidServiceImpl...";
	}

	@Override
	public final int max(int a, int b) {
		return a < b ? b : a;
	}

}
