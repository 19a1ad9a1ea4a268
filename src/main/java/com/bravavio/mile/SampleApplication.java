package com.bravavio.mile;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * Tinker 入口 Application，真正的实现类为 SampleApplicationLike，
 * 加载类使用默认的 com.tencent.tinker.loader.TinkerLoader，加载时校验 md5。
 */
public class SampleApplication extends TinkerApplication {
	/**
	 * Tinker instantiates the delegate by this class name, so renaming that class requires
	 * updating the string.
	 */
	public SampleApplication() {
		// dex, native library and resource patching all enabled
		super(ShareConstants.TINKER_ENABLE_ALL, "com.bravavio.mile.SampleApplicationLike",
				"com.tencent.tinker.loader.TinkerLoader", true);
	}
}
