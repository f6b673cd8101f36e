/*
 * Maps dimension resource names to integer ids that code passes to the Android resource system,
 * for example to getDimensionPixelSize, to fetch a size in pixels for the current screen. Each
 * field holds an id and not a size, so arithmetic on these numbers does not give a dimension. Down
 * the list the ids strictly ascend. Within each prefix the names sort as plain text, one character
 * at a time, which is why dp_10 precedes dp_2. The fields are not final, so they are not constant
 * expressions and cannot be used as switch case labels.
 */
package com.dallatec;

public final class R$dimen {
    /**
     * The five comm_ ids are not contiguous: 2131165271 is followed by 2131165274, so an id cannot
     * be taken as its neighbour's value plus one.
     */
    public static int comm_activity_horizontal_margin = 2131165271;
    public static int comm_default_corner_radius = 2131165274;
    public static int comm_default_shadow_radius = 2131165275;
    public static int comm_text_size = 2131165276;
    public static int comm_title_ts = 2131165277;
    /**
     * From dp_0 at 2131165345 to dp_m_8 at 2131165516, the ids climb by exactly one per field, 172
     * fields in all.
     */
    public static int dp_0 = 2131165345;
    public static int dp_0_33 = 2131165346;
    public static int dp_0_5 = 2131165347;
    public static int dp_0_6 = 2131165348;
    public static int dp_1 = 2131165349;
    public static int dp_10 = 2131165350;
    public static int dp_100 = 2131165351;
    public static int dp_101 = 2131165352;
    public static int dp_102 = 2131165353;
    public static int dp_103 = 2131165354;
    public static int dp_104 = 2131165355;
    public static int dp_106 = 2131165356;
    public static int dp_108 = 2131165357;
    public static int dp_109 = 2131165358;
    /**
     * dp_11 follows dp_110? No: dp_109 precedes dp_11 because the names first differ at the fifth
     * character, where '0' sorts before '1'; the ids follow that order, 2131165358 then
     * 2131165359.
     */
    public static int dp_11 = 2131165359;
    public static int dp_110 = 2131165360;
    public static int dp_112 = 2131165361;
    public static int dp_113 = 2131165362;
    public static int dp_114 = 2131165363;
    public static int dp_115 = 2131165364;
    public static int dp_118 = 2131165365;
    public static int dp_12 = 2131165366;
    public static int dp_120 = 2131165367;
    public static int dp_122 = 2131165368;
    public static int dp_124 = 2131165369;
    public static int dp_127 = 2131165370;
    public static int dp_128 = 2131165371;
    public static int dp_13 = 2131165372;
    public static int dp_130 = 2131165373;
    public static int dp_136 = 2131165374;
    public static int dp_137 = 2131165375;
    public static int dp_138 = 2131165376;
    public static int dp_14 = 2131165377;
    public static int dp_140 = 2131165378;
    public static int dp_142 = 2131165379;
    public static int dp_144 = 2131165380;
    public static int dp_146 = 2131165381;
    public static int dp_148 = 2131165382;
    public static int dp_149 = 2131165383;
    public static int dp_15 = 2131165384;
    public static int dp_150 = 2131165385;
    public static int dp_154 = 2131165386;
    public static int dp_155 = 2131165387;
    public static int dp_156 = 2131165388;
    public static int dp_16 = 2131165389;
    public static int dp_160 = 2131165390;
    public static int dp_161 = 2131165391;
    public static int dp_164 = 2131165392;
    public static int dp_169 = 2131165393;
    public static int dp_17 = 2131165394;
    public static int dp_170 = 2131165395;
    public static int dp_174 = 2131165396;
    public static int dp_178 = 2131165397;
    public static int dp_18 = 2131165398;
    public static int dp_182 = 2131165399;
    public static int dp_186 = 2131165400;
    public static int dp_19 = 2131165401;
    public static int dp_192 = 2131165402;
    public static int dp_194 = 2131165403;
    public static int dp_199 = 2131165404;
    /**
     * dp_2 sits after dp_199 and before dp_20 because a name that is a prefix of a longer one
     * sorts first; its id is 2131165405, between 2131165404 and 2131165406.
     */
    public static int dp_2 = 2131165405;
    public static int dp_20 = 2131165406;
    public static int dp_200 = 2131165407;
    public static int dp_208 = 2131165408;
    public static int dp_21 = 2131165409;
    public static int dp_212 = 2131165410;
    public static int dp_214 = 2131165411;
    public static int dp_22 = 2131165412;
    public static int dp_220 = 2131165413;
    public static int dp_227 = 2131165414;
    public static int dp_23 = 2131165415;
    public static int dp_230 = 2131165416;
    public static int dp_236 = 2131165417;
    public static int dp_237 = 2131165418;
    public static int dp_24 = 2131165419;
    public static int dp_240 = 2131165420;
    public static int dp_246 = 2131165421;
    public static int dp_25 = 2131165422;
    public static int dp_26 = 2131165423;
    public static int dp_260 = 2131165424;
    public static int dp_262 = 2131165425;
    public static int dp_263 = 2131165426;
    public static int dp_27 = 2131165427;
    public static int dp_270 = 2131165428;
    public static int dp_272 = 2131165429;
    public static int dp_278 = 2131165430;
    public static int dp_28 = 2131165431;
    public static int dp_287 = 2131165432;
    public static int dp_29 = 2131165433;
    /**
     * dp_2_5 sorts after dp_29 because the underscore character comes after every digit in
     * character order, which gives it id 2131165434, one above dp_29.
     */
    public static int dp_2_5 = 2131165434;
    public static int dp_3 = 2131165435;
    public static int dp_30 = 2131165436;
    public static int dp_300 = 2131165437;
    public static int dp_303 = 2131165438;
    public static int dp_311 = 2131165439;
    public static int dp_312 = 2131165440;
    public static int dp_313 = 2131165441;
    public static int dp_318 = 2131165442;
    public static int dp_32 = 2131165443;
    public static int dp_326 = 2131165444;
    public static int dp_328 = 2131165445;
    public static int dp_33 = 2131165446;
    public static int dp_34 = 2131165447;
    public static int dp_343 = 2131165448;
    public static int dp_35 = 2131165449;
    public static int dp_351 = 2131165450;
    public static int dp_36 = 2131165451;
    public static int dp_360 = 2131165452;
    public static int dp_37 = 2131165453;
    public static int dp_375 = 2131165454;
    public static int dp_38 = 2131165455;
    public static int dp_39 = 2131165456;
    public static int dp_3_5 = 2131165457;
    public static int dp_4 = 2131165458;
    public static int dp_40 = 2131165459;
    public static int dp_42 = 2131165460;
    public static int dp_43 = 2131165461;
    public static int dp_44 = 2131165462;
    public static int dp_46 = 2131165463;
    public static int dp_47 = 2131165464;
    public static int dp_48 = 2131165465;
    public static int dp_49 = 2131165466;
    public static int dp_5 = 2131165467;
    public static int dp_50 = 2131165468;
    public static int dp_51 = 2131165469;
    public static int dp_52 = 2131165470;
    public static int dp_54 = 2131165471;
    public static int dp_55 = 2131165472;
    public static int dp_56 = 2131165473;
    public static int dp_57 = 2131165474;
    public static int dp_58 = 2131165475;
    public static int dp_6 = 2131165476;
    public static int dp_60 = 2131165477;
    public static int dp_61 = 2131165478;
    public static int dp_62 = 2131165479;
    public static int dp_63 = 2131165480;
    public static int dp_64 = 2131165481;
    public static int dp_65 = 2131165482;
    public static int dp_66 = 2131165483;
    public static int dp_68 = 2131165484;
    public static int dp_69 = 2131165485;
    public static int dp_7 = 2131165486;
    public static int dp_70 = 2131165487;
    public static int dp_71 = 2131165488;
    public static int dp_72 = 2131165489;
    public static int dp_73 = 2131165490;
    public static int dp_74 = 2131165491;
    public static int dp_76 = 2131165492;
    public static int dp_78 = 2131165493;
    public static int dp_79 = 2131165494;
    public static int dp_8 = 2131165495;
    public static int dp_80 = 2131165496;
    public static int dp_82 = 2131165497;
    public static int dp_83 = 2131165498;
    public static int dp_84 = 2131165499;
    public static int dp_85 = 2131165500;
    public static int dp_86 = 2131165501;
    public static int dp_87 = 2131165502;
    public static int dp_88 = 2131165503;
    public static int dp_9 = 2131165504;
    public static int dp_90 = 2131165505;
    public static int dp_94 = 2131165506;
    public static int dp_95 = 2131165507;
    public static int dp_96 = 2131165508;
    public static int dp_99 = 2131165509;
    /**
     * The dp_m_ entries come last among the dp names, since the letter m sorts after every digit;
     * they take ids 2131165510 through 2131165516.
     */
    public static int dp_m_10 = 2131165510;
    public static int dp_m_12 = 2131165511;
    public static int dp_m_15 = 2131165512;
    public static int dp_m_22 = 2131165513;
    public static int dp_m_28 = 2131165514;
    public static int dp_m_6 = 2131165515;
    public static int dp_m_8 = 2131165516;
    /**
     * The eight ksw_md_thumb ids resume at 2131165534, eighteen above dp_m_8, and run contiguously
     * to 2131165541.
     */
    public static int ksw_md_thumb_ripple_size = 2131165534;
    public static int ksw_md_thumb_shadow_inset = 2131165535;
    public static int ksw_md_thumb_shadow_inset_bottom = 2131165536;
    public static int ksw_md_thumb_shadow_inset_top = 2131165537;
    public static int ksw_md_thumb_shadow_offset = 2131165538;
    public static int ksw_md_thumb_shadow_size = 2131165539;
    public static int ksw_md_thumb_solid_inset = 2131165540;
    public static int ksw_md_thumb_solid_size = 2131165541;
    /**
     * picker_textsize and picker_unit_textsize have adjacent ids, 2131165945 and 2131165946.
     */
    public static int picker_textsize = 2131165945;
    public static int picker_unit_textsize = 2131165946;
    /**
     * The five sp_ ids run from 2131165949 to 2131165953 in a row and, like the dp fields, are
     * ordered as text, so sp_10 precedes sp_12.
     */
    public static int sp_10 = 2131165949;
    public static int sp_12 = 2131165950;
    public static int sp_14 = 2131165951;
    public static int sp_16 = 2131165952;
    public static int sp_18 = 2131165953;

    /**
     * Private, so the class is only a holder of static ids and is never instantiated.
     */
    private R$dimen() {
    }
}
