package com.xg.watermark.creator.app;

import com.image.watermark.creator.R;

public class Styleables {
	public static class FocusImageStyleables {
		public static final int[] FocusImageView = R.styleable.FocusImageView;
	}
}
