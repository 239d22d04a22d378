package com.dorvivia.fish;

/**
 * drawable values are FishTextures texture indices (an array call takes the consecutive indices
 * that follow). raw and id are the aapt ids pinned by res/values/public.xml.
 */
public final class R {
	public static final class drawable {
		public static final int logo = 413;
		public static final int fish_start_button = 414;
		public static final int play_sea_diary = 415;
		public static final int fishmarket = 416;
		public static final int more_games = 417;
		public static final int sound_hover = 418;
		public static final int sound_not_press = 419;
		public static final int pao = 420;
		public static final int dapao = 432;
		public static final int blank_papper = 448;
		public static final int right_arrows = 449;
		public static final int left_arrows = 450;
		public static final int fshop_close = 451;
		public static final int fshop_close_hl = 452;
		public static final int fish_mermaid = 453;
		public static final int ui_leasure_cashplus = 454;
		public static final int laser_pwr_weapon = 455;
		public static final int laser_pwr_light2 = 456;
		public static final int laser_pwr_light2_laser = 457;
		public static final int laser_pwr_light1 = 458;
		public static final int laser_pwr_light1_laser = 459;
		public static final int laser_pwr_gather = 460;
		public static final int laser_pwr_gather_light = 474;
		public static final int laser_pwr_glass = 481;
		public static final int ui_leasure_ground_0 = 495;
		public static final int free_med_bg = 496;
		public static final int free_med_num = 497;
	}

	public static final class raw {
		public static final int anchor_fall = 0x7f020000;
		public static final int bubble = 0x7f020001;
		public static final int button = 0x7f020002;
		public static final int catch_seamaiden = 0x7f020003;
		public static final int change_gun = 0x7f020004;
		public static final int coins = 0x7f020005;
		public static final int laser_prompt = 0x7f020006;
		public static final int laser_shoot = 0x7f020007;
		public static final int net_active = 0x7f020008;
		public static final int shot = 0x7f020009;
		public static final int tap = 0x7f02000a;
		public static final int tip = 0x7f02000b;
		public static final int tools_bomb = 0x7f02000c;
		public static final int tools_bread = 0x7f02000d;
		public static final int tools_shork = 0x7f02000e;
		public static final int treasure_gains = 0x7f02000f;
		public static final int wave_1 = 0x7f020010;
		public static final int wave_2 = 0x7f020011;
	}

	public static final class id {
		public static final int ad_area = 0x7f030000;
		public static final int checkPurchaseSupportted = 0x7f030001;
	}
}
