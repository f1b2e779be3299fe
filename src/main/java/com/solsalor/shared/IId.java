/*
 * Builds integer keys for indexers, views, view containers, layouts, sequences, conditions,
 * actions, texts, view fragments and stored string, int, boolean, long and map values. Each key
 * ORs an area code in bits 16 to 23 with a per-entry number in the low 16 bits, and some entries
 * also set a nonzero top byte. No low part touches bits 16 to 23, so the OR acts like addition.
 * ANDing any key with 0x00FF0000 gives back its area; for example, VIEW_START = 0x20010001 yields
 * 0x00010000. Nothing is computed at run time: code that implements or names the interface reads
 * the values directly.
 */
package com.solsalor.shared;

/**
 * Every field is implicitly public, static and final as an interface member, so implementers see
 * the names unqualified. The MASK_AREA_* and INDEXER_* fields are int compile-time constants,
 * which javac copies into each class that uses them, so a changed value reaches that class only
 * after it is recompiled. The Integer fields are boxed when the interface is initialised and
 * cannot serve as switch case labels. Their values lie far outside the range Integer.valueOf
 * caches, so two separately boxed equal numbers may be different objects; compare them with equals
 * or intValue, not ==.
 */
public interface IId extends IBitWiseOrganisation
{
	/*
	 * indexers
	 */
	public static final int MASK_AREA_INDEXER = 0x00FF0000;
	/**
	 * This mask sets all eight area bits, unlike the single area codes used further down, so every
	 * indexer carries area byte 0xFF. With the 0x10 top byte each indexer comes out as 0x10FF00nn;
	 * here 0x00FF0000 | 0x10000002 = 0x10FF0002. The numbers 1 to 8 appear out of order across
	 * these lines, so check the whole block before choosing the next one.
	 */
	public static final int INDEXER_MULTI_LANG = MASK_AREA_INDEXER | 0x10000002;
	public static final int INDEXER_ORIENTATION = MASK_AREA_INDEXER | 0x10000003;
	public static final int INDEXER_SUBSCRIPTION_CHOICE = MASK_AREA_INDEXER | 0x10000001;
	public static final int INDEXER_INTERSTITIAL = MASK_AREA_INDEXER | 0x10000004;
	/**
	 * The compiler warns at each use of the deprecated field below. Its number 5 stays taken in
	 * the indexer area while the field exists, so a new indexer continues from 9, after
	 * INDEXER_MANAGED_ITEM at 0x10FF0008.
	 */
	@Deprecated
	public static final int INDEXER_SDK = MASK_AREA_INDEXER | 0x10000005;
	public static final int INDEXER_IN_APP_PURCHASES = MASK_AREA_INDEXER | 0x10000006;
	public static final int INDEXER_IN_APP_ITEM_DETAILS = MASK_AREA_INDEXER | 0x10000007;
	public static final int INDEXER_MANAGED_ITEM = MASK_AREA_INDEXER | 0x10000008;
	
	/*
	 * view identifiers
	 */
	public static final int MASK_AREA_VIEW = 0x00010000;
	/**
	 * VIEW_START = 0x00010000 | 0x20000001 = 0x20010001. Views carry one of the top bytes 0x00,
	 * 0x10, 0x20, 0x30 or 0x40 above a running low byte. That low byte is itself unique in this
	 * block, running 0x01 to 0x2A and then 0x30 to 0x32, so a new view should take an unused low
	 * byte as well as a unique full value.
	 */
	public static final Integer VIEW_START=MASK_AREA_VIEW | 0x20000001;
	/**
	 * Unlike VIEW_START, this entry leaves the top byte at zero, giving 0x00010002; the low byte
	 * simply continues the count from 0x01.
	 */
	public static final Integer VIEW_NO_COVERAGE_WITH_EXIT=MASK_AREA_VIEW | 0x00000002;
	public static final Integer VIEW_PURCHASE_OPTIONS=MASK_AREA_VIEW | 0x00000003;
	public static final Integer VIEW_TC1=MASK_AREA_VIEW | 0x00000004;
	public static final Integer VIEW_PC1=MASK_AREA_VIEW | 0x00000005;
	public static final Integer VIEW_PC2=MASK_AREA_VIEW | 0x00000006;
	public static final Integer VIEW_DYNAMIC_ERROR=MASK_AREA_VIEW | 0x00000007;
	public static final Integer VIEW_DYNAMIC_MO_SUBSCRIBE_ERROR=MASK_AREA_VIEW | 0x20000008;
	public static final Integer VIEW_DISCOVERY_INACTIVE=MASK_AREA_VIEW | 0x00000009;
	public static final Integer VIEW_INFO=MASK_AREA_VIEW | 0x3000000A;
	public static final Integer VIEW_MULTI_LANG_NO_REGION=MASK_AREA_VIEW | 0x0000000B;
	/**
	 * VIEW_INFO two lines up and this entry are the only views with top byte 0x30, at 0x3001000A
	 * and 0x3001000C. VIEW_MULTI_LANG_NO_REGION between them has no top byte and sits at
	 * 0x0001000B.
	 */
	public static final Integer VIEW_MULTI_LANG=MASK_AREA_VIEW | 0x3000000C;
	/**
	 * This is the only view with top byte 0x40: 0x00010000 | 0x4000000D = 0x4001000D.
	 */
	public static final Integer VIEW_DISCOVERY_ACTIVE=MASK_AREA_VIEW | 0x4000000D;
	public static final Integer VIEW_TOP_BLANK=MASK_AREA_VIEW | 0x0000000E;
	public static final Integer VIEW_TOP_BACK_BUTTON_ONLY=MASK_AREA_VIEW | 0x0000000F;
	public static final Integer VIEW_TOP_EXIT_BUTTON_ONLY=MASK_AREA_VIEW | 0x00000010;
	public static final Integer VIEW_TOP_MY_ACCOUNT_BUTTON_ONLY=MASK_AREA_VIEW | 0x00000011;
	public static final Integer VIEW_TOP_BACK_AND_MY_ACCOUNT_BUTTON=MASK_AREA_VIEW | 0x00000012;
	public static final Integer VIEW_TOP_EXIT_AND_MY_ACCOUNT_BUTTON=MASK_AREA_VIEW | 0x00000013;
	public static final Integer VIEW_TOP_EXIT_HOME_AND_MY_ACCOUNT_BUTTON=MASK_AREA_VIEW | 0x00000014;
	public static final Integer VIEW_FOOTER=MASK_AREA_VIEW | 0x00000015;
	public static final Integer VIEW_NO_COVERAGE_WITH_OK_ONLY=MASK_AREA_VIEW | 0x20000016;
	/**
	 * This entry and the next set bits 8 to 15 to 0x03, giving 0x00010317 and 0x00010318.
	 * VIEW_GAA_LANDSCAPE after them leaves that byte at zero (0x00010019). Their low bytes 0x17,
	 * 0x18 and 0x19 still follow the running count.
	 */
	public static final Integer VIEW_GAA_WITH_PLAY_BUTTON=MASK_AREA_VIEW | 0x00000317;  
	public static final Integer VIEW_GAA_WITHOUT_PLAY_BUTTON = MASK_AREA_VIEW | 0x00000318;
	public static final Integer VIEW_GAA_LANDSCAPE = MASK_AREA_VIEW | 0x00000019; 
	public static final Integer VIEW_UNLOCK=MASK_AREA_VIEW | 0x0000001A;
	public static final Integer VIEW_UNLOCK_FAILED=MASK_AREA_VIEW | 0x2000001B;
	public static final Integer VIEW_NO_COVERAGE_WITH_OK_EXIT=MASK_AREA_VIEW | 0x2000001C;
	public static final Integer VIEW_UNLOCK_WITH_EXIT=MASK_AREA_VIEW | 0x0000001D;
	public static final Integer VIEW_CONFIRM_EXIT=MASK_AREA_VIEW | 0x2000001E;
	public static final Integer VIEW_POST_TANLA_PURCHASE_MESSAGE=MASK_AREA_VIEW | 0x2000001F;
	public static final Integer VIEW_EMPTY_WILL_BYPASS_HISTORY=MASK_AREA_VIEW | 0x20000020;
	public static final Integer VIEW_ERROR_WITH_BACK_BUTTON=MASK_AREA_VIEW | 0x20000021;
	public static final Integer VIEW_SWITCHED_SIM_OR_DEVICE_OK_EXIT = MASK_AREA_VIEW | 0x20000022;
	public static final Integer VIEW_BLANK=MASK_AREA_VIEW | 0x00000023;
	public static final Integer VIEW_TOP_NO_CONFIRM_EXIT_BUTTON_ONLY=MASK_AREA_VIEW | 0x00000024;
	public static final Integer VIEW_UNLOCK_STARTUP=MASK_AREA_VIEW | 0x00000025;
	public static final Integer VIEW_ANIMATION_SLIDE_IN_FROM_TOP=MASK_AREA_VIEW | 0x00000026;
	public static final Integer VIEW_ANIMATION_FADE=MASK_AREA_VIEW | 0x00000027;
	public static final Integer VIEW_ANIMATION_SLIDE_IN_FROM_LEFT=MASK_AREA_VIEW | 0x00000028;
	public static final Integer VIEW_ANIMATION_SLIDE_IN_FROM_RIGHT=MASK_AREA_VIEW | 0x00000029;
	public static final Integer VIEW_DYNAMIC_DIALOG_FROM_SERVER=MASK_AREA_VIEW | 0x2000002A;
	/**
	 * After VIEW_DYNAMIC_DIALOG_FROM_SERVER at low byte 0x2A the count resumes at 0x30, so 0x2B to
	 * 0x2F are unassigned in the view area. This entry is 0x00010030.
	 */
	public static final Integer VIEW_INITIATE_MO_ACTIVATION_DIALOG=MASK_AREA_VIEW | 0x00000030;
	public static final Integer VIEW_DYNAMIC_REFERENCE_ERROR=MASK_AREA_VIEW | 0x00000031;
	/**
	 * This is the only view with top byte 0x10, giving 0x10010032; it also has the highest low
	 * byte among the views.
	 */
	public static final Integer VIEW_MORE_GAMES_DIALOG=MASK_AREA_VIEW | 0x10000032;
	/*
	 * view containers
	 */

	public static final int MASK_AREA_VIEW_CONTAINER = 0x00020000;
	/**
	 * View containers use area 0x02 with plain numbers 1 to 4 and no top byte, so VIEW_CONTAINER_1
	 * = 0x00020001 and VIEW_CONTAINER_4 = 0x00020004.
	 */
	public static final Integer VIEW_CONTAINER_1 = MASK_AREA_VIEW_CONTAINER | 0x00000001;
	public static final Integer VIEW_CONTAINER_2 = MASK_AREA_VIEW_CONTAINER | 0x00000002;
	public static final Integer VIEW_CONTAINER_3 = MASK_AREA_VIEW_CONTAINER | 0x00000003;
	public static final Integer VIEW_CONTAINER_4 = MASK_AREA_VIEW_CONTAINER | 0x00000004;	

	/*
	 * layouts
	 */

	public static final int MASK_AREA_LAYOUT = 0x00030000;
	/**
	 * Layouts use area 0x03, so LAYOUT_SINGLE = 0x00030000 | 0x00000001 = 0x00030001.
	 */
	public static final Integer LAYOUT_SINGLE = MASK_AREA_LAYOUT | 0x00000001;
	/**
	 * This entry and the next set bits 8 to 15 to 0x03, giving 0x00030303 and 0x00030304. Their
	 * low bytes 0x03 and 0x04 fill the gap between LAYOUT_SINGLE at 0x01 and
	 * LAYOUT_INNER_LANDSCAPE at 0x05, and number 0x02 is not used.
	 */
	public static final Integer LAYOUT_INTELLIGENT=MASK_AREA_LAYOUT | 0x00000303;
	public static final Integer LAYOUT_INTELLIGENT_WITH_DISCOVERY=MASK_AREA_LAYOUT | 0x00000304;
	public static final Integer LAYOUT_INNER_LANDSCAPE=MASK_AREA_LAYOUT | 0x00000005;
	public static final Integer LAYOUT_TRIPLE=MASK_AREA_LAYOUT | 0x00000006;
	/**
	 * This entry is a raw literal rather than a mask expression. Its bits 16 to 23 give area 0x04,
	 * which no MASK_AREA_* field here names, so 0x00040001 & 0x00FF0000 = 0x00040000.
	 */
	public static final Integer VIEW_STYLE_1=0x00040001;	

	/*
	 * sequences
	 */

	public static final int MASK_AREA_SEQUENCE = 0x00050000;
	/**
	 * Sequences use area 0x05 with no top byte, so SEQUENCE_NONE = 0x00050001. The numbers run
	 * 0x01 to 0x0A, then 0x0D, 0x0F and 0x10 to 0x13, so 0x0B, 0x0C and 0x0E are not assigned in
	 * this area.
	 */
	public static final Integer SEQUENCE_NONE = MASK_AREA_SEQUENCE | 0x00000001;
	public static final Integer SEQUENCE_STARTUP_A = MASK_AREA_SEQUENCE | 0x00000002;
	public static final Integer SEQUENCE_STARTUP_B = MASK_AREA_SEQUENCE | 0x00000003;
	public static final Integer SEQUENCE_PURCHASE_A = MASK_AREA_SEQUENCE | 0x00000004;
	public static final Integer SEQUENCE_PURCHASE_B = MASK_AREA_SEQUENCE | 0x00000005;
	public static final Integer SEQUENCE_SHOW_GAA_WITH_DISCOVERY = MASK_AREA_SEQUENCE | 0x00000006;
	public static final Integer SEQUENCE_PURCHASE_OK = MASK_AREA_SEQUENCE | 0x00000007;
	public static final Integer SEQUENCE_DISPLAY_DYNAMIC_ERROR_MESSAGE_AND_EXIT= MASK_AREA_SEQUENCE | 0x00000008;
	public static final Integer SEQUENCE_SKIP_PIN_UNLOCK = MASK_AREA_SEQUENCE | 0x00000009;
	public static final Integer SEQUENCE_PLAY_OR_SHOW_SUBSCRIPTION_CHOICES = MASK_AREA_SEQUENCE | 0x0000000A;
	public static final Integer SEQUENCE_TANLA_POST_PURCHASE = MASK_AREA_SEQUENCE | 0x0000000D;
	public static final Integer SEQUENCE_INITIALISE = MASK_AREA_SEQUENCE | 0x0000000F;
	public static final Integer SEQUENCE_SWITCHED_SIM_OR_DEVICE = MASK_AREA_SEQUENCE | 0x00000010;
	public static final Integer SEQUENCE_CONNECTION_FAIL = MASK_AREA_SEQUENCE | 0x00000011;
	public static final Integer SEQUENCE_DISPLAY_DYNAMIC_ERROR_MESSAGE_REFERENCE_AND_EXIT= MASK_AREA_SEQUENCE | 0x00000012;
	/**
	 * At 0x00050013 this is the highest sequence number in use, so the next free value after it is
	 * 0x00050014.
	 */
	public static final Integer SEQUENCE_SHOW_SUBSCRIPTION_CHOICES= MASK_AREA_SEQUENCE | 0x00000013; 

	/*
	 * conditions
	 */

	public static final Integer CONDITION_STARTUP_CONNECT_MESSAGE_ENABLED = 0x00060000 | 0x00000001;
	/**
	 * Conditions OR the raw area literal 0x00060000 with numbers 1 and 2, giving 0x00060001 above
	 * and 0x00060002 here. The area has no MASK_AREA_* field, so a check for it must spell out
	 * 0x00060000 or AND with 0x00FF0000 and compare.
	 */
	public static final Integer CONDITION_PURCHASE_CONFIRMATION_MESSAGE_ENABLED = 0x00060000 | 0x00000002;

	/*
	 * actions
	 */

	public static final int MASK_AREA_ACTION = 0x00070000;
	/**
	 * Actions use area 0x07 with no top byte and nothing in bits 8 to 15, so ACTION_SET_MEMORY =
	 * 0x00070001. Every action below lies between 0x00070001 and 0x0007006B.
	 */
	public static final Integer ACTION_SET_MEMORY = MASK_AREA_ACTION | 0x00000001;
	public static final Integer ACTION_SET_LAYOUT = MASK_AREA_ACTION | 0x00000002;
	public static final Integer ACTION_SET_VIEW = MASK_AREA_ACTION | 0x00000003;
	public static final Integer ACTION_VIEW_DELIVERY = MASK_AREA_ACTION | 0x00000004;
	public static final Integer ACTION_LOAD_EXTERNAL_URL = MASK_AREA_ACTION | 0x00000005;
	public static final Integer ACTION_INITIALISE = MASK_AREA_ACTION | 0x00000006;
	public static final Integer ACTION_POLL_FOR_VIEW = MASK_AREA_ACTION | 0x00000007;
	public static final Integer ACTION_SEND_SMS = MASK_AREA_ACTION | 0x00000008;
	public static final Integer ACTION_START_APPLICATION = MASK_AREA_ACTION | 0x00000009;
	public static final Integer ACTION_EXIT = MASK_AREA_ACTION | 0x0000000A;
	public static final Integer ACTION_EXECUTE_SEQUENCE = MASK_AREA_ACTION | 0x0000000B;
	public static final Integer ACTION_EXECUTE_ACTIONS = MASK_AREA_ACTION | 0x0000000C;
	public static final Integer ACTION_IDENTIFY = MASK_AREA_ACTION | 0x0000000D;
	public static final Integer ACTION_INTRODUCE_ID = MASK_AREA_ACTION | 0x0000000E;
	public static final Integer ACTION_SET_VIEW_TO_PREVIOUS = MASK_AREA_ACTION | 0x0000000F;
	public static final Integer ACTION_SHOW_GAA_WITH_DISCOVERY = MASK_AREA_ACTION | 0x00000010;
	public static final Integer ACTION_SUBSCRIBE = MASK_AREA_ACTION | 0x00000011;
	public static final Integer ACTION_GET_VIEW = MASK_AREA_ACTION | 0x00000012;
	public static final Integer ACTION_CHECK_MO_SUBSCRIBE = MASK_AREA_ACTION | 0x00000013;
	public static final Integer ACTION_LICENSE_CHECK = MASK_AREA_ACTION | 0x00000014;
	public static final Integer ACTION_TRY_APPLICATION = MASK_AREA_ACTION | 0x00000015;
	public static final Integer ACTION_PERSIST_MEMORY = MASK_AREA_ACTION | 0x00000016;
	public static final Integer ACTION_CHECK_INITIALISATION = MASK_AREA_ACTION | 0x00000017;
	public static final Integer ACTION_GOOGLE_PLAY_SUBSCRIBE = MASK_AREA_ACTION | 0x00000018;
	public static final Integer ACTION_LOAD_DISCOVERY_CONTENT = MASK_AREA_ACTION | 0x00000019;
	public static final Integer ACTION_PERSIST_FILE = MASK_AREA_ACTION | 0x0000001A;
	public static final Integer ACTION_GET_DISCOVERY_CONTENT = MASK_AREA_ACTION | 0x0000001B;
	public static final Integer ACTION_GOOGLE_PLAY_PURCHASE_STATE_CHANGED = MASK_AREA_ACTION | 0x0000001C;
	public static final Integer ACTION_GOOGLE_PLAY_SUBSCRIBE_STATUS = MASK_AREA_ACTION | 0x0000001D;
	public static final Integer ACTION_PROCESS_DISCOVERY_PROTOCOL = MASK_AREA_ACTION | 0x0000001E;
	public static final Integer ACTION_SHOW_LOADING=MASK_AREA_ACTION | 0x0000001F;
	public static final Integer ACTION_CLOSE_LOADING=MASK_AREA_ACTION | 0x00000020;
	public static final Integer ACTION_UNLOCK_WITH_PIN=MASK_AREA_ACTION | 0x00000021;
	public static final Integer ACTION_GOOGLE_PLAY_CONFIRM_NOTIFICATIONS = MASK_AREA_ACTION | 0x00000022;
	public static final Integer ACTION_INITIATE_SMS_PURCHASE = MASK_AREA_ACTION | 0x00000023;
	public static final Integer ACTION_CLEAR_UI_CACHE = MASK_AREA_ACTION | 0x00000024;
	public static final Integer ACTION_SWITCHED_SIM_OR_DEVICE = MASK_AREA_ACTION | 0x00000025;
	public static final Integer ACTION_GOOGLE_PLAY_CHECK_LICENSE = MASK_AREA_ACTION | 0x00000026;
	public static final Integer ACTION_SET_MEMORY_MULTIPLE = MASK_AREA_ACTION | 0x00000027;
	public static final Integer ACTION_REMOVE_LAST_HISTORY_ENTRY = MASK_AREA_ACTION | 0x00000028;
	public static final Integer ACTION_AD_EVENT = MASK_AREA_ACTION | 0x00000029;
	public static final Integer ACTION_CLEAR_HISTORY = MASK_AREA_ACTION | 0x0000002A;
	public static final Integer ACTION_UNSUBSCRIBE = MASK_AREA_ACTION | 0x0000002B;
	/**
	 * The count jumps from ACTION_UNSUBSCRIBE at 0x2B to this entry at 0x30, leaving 0x2C to 0x2F
	 * unassigned. From 0x30 on, numbers run without gaps up to 0x6B.
	 */
	public static final Integer ACTION_UPDATE_INTERSTITIAL = MASK_AREA_ACTION | 0x00000030;
	public static final Integer ACTION_SET_SCREEN = MASK_AREA_ACTION | 0x00000031;
	public static final Integer ACTION_PUSH_SCREEN_TO_HISTORY = MASK_AREA_ACTION | 0x00000032; 
	public static final Integer ACTION_INITIATE_MO_ACTIVATION=MASK_AREA_ACTION | 0x00000033;
	public static final Integer ACTION_CHECK_MO_ACTIVATION=MASK_AREA_ACTION | 0x00000034;
	public static final Integer ACTION_LOAD_INTENT=MASK_AREA_ACTION | 0x00000035;
	public static final Integer ACTION_SDK_ERROR=MASK_AREA_ACTION | 0x00000036;
	public static final Integer ACTION_SDK_INITIATE_PURCHASE=MASK_AREA_ACTION | 0x00000037;
	public static final Integer ACTION_SDK_CONSUME_PURCHASE=MASK_AREA_ACTION | 0x00000038;
	public static final Integer ACTION_SDK_INITIATE_PURCHASE_SUCCESS=MASK_AREA_ACTION | 0x00000039;
	public static final Integer ACTION_SDK_LEGACY_FORTUMO_PURCHASE_RESULT=MASK_AREA_ACTION | 0x0000003A;
	public static final Integer ACTION_GET_ITEM_MAPPING_CACHE=MASK_AREA_ACTION | 0x0000003B;
	public static final Integer ACTION_SDK_CONSUME_PURCHASE_SUCCESS=MASK_AREA_ACTION | 0x0000003C;
	public static final Integer ACTION_SET_ITEM_MAPPING_CACHE = MASK_AREA_ACTION | 0x0000003D;
	public static final Integer ACTION_SDK_DELIVER_PURCHASE_RESULT_SUCCESS=MASK_AREA_ACTION | 0x0000003E;
	public static final Integer ACTION_SDK_DELIVER_PURCHASE_RESULT = MASK_AREA_ACTION | 0x0000003F;
	public static final Integer ACTION_SDK_LAUNCH_PURCHASE_FLOW=MASK_AREA_ACTION | 0x00000040;
	public static final Integer ACTION_ADD_ITEM_TO_CACHE=MASK_AREA_ACTION | 0x00000041;
	public static final Integer ACTION_ADD_PURCHASE_TO_CACHE=MASK_AREA_ACTION | 0x00000042;
	public static final Integer ACTION_SDK_UPDATE_CACHE=MASK_AREA_ACTION | 0x00000043;
	public static final Integer ACTION_GET_SDK_AVAILABILITY_CACHE=MASK_AREA_ACTION | 0x00000044;
	public static final Integer ACTION_SET_SDK_AVAILABILITY_CACHE=MASK_AREA_ACTION | 0x00000045;
	public static final Integer ACTION_INITIATE_SDK_PURCHASE_ACTION=MASK_AREA_ACTION | 0x00000046;
	public static final Integer ACTION_SDK_CHECK_PURCHASE_STATUS_ACTION=MASK_AREA_ACTION | 0x00000047;
	public static final Integer ACTION_PUSH_REGISTRATION=MASK_AREA_ACTION | 0x00000048;
	public static final Integer ACTION_SDK_ENALBE_SUBSCRIPTION_FALLBACK=MASK_AREA_ACTION | 0x00000049;
	public static final Integer ACTION_INIT_SDK_FAT_ACTION=MASK_AREA_ACTION | 0x0000004A;
	public static final Integer ACTION_GET_FLEXION_KEY_ACTION=MASK_AREA_ACTION | 0x0000004B;
	public static final Integer ACTION_DELIVER_SIGNED_GOOGLE_PLAY_PURCHASES_ACTION=MASK_AREA_ACTION | 0x0000004C;
	public static final Integer ACTION_INTERSTITIAL_IDENTIFY=MASK_AREA_ACTION | 0x0000004D;
	public static final Integer ACTION_SET_SESSION_ATTRIBUTE=MASK_AREA_ACTION | 0x0000004E;
	public static final Integer ACTION_DISPATCH_EVENT=MASK_AREA_ACTION | 0x0000004F;
	public static final Integer ACTION_GET_PURCHASE_FROM_TICKET_ACTION=MASK_AREA_ACTION | 0x00000050;
	public static final Integer ACTION_PURCHASE_ACTION=MASK_AREA_ACTION | 0x00000051;
	public static final Integer ACTION_PREPARE_PURCHASE_FLOW=MASK_AREA_ACTION | 0x00000052;
	public static final Integer ACTION_PREPARE_PURCHASE_FLOW_SUCCESS=MASK_AREA_ACTION | 0x00000053;
	public static final Integer ACTION_START_OPERATOR_IDENTIFICATION=MASK_AREA_ACTION | 0x00000054;
	public static final Integer ACTION_START_OPERATOR_IDENTIFICATION_SUCCESS=MASK_AREA_ACTION | 0x00000055;
	public static final Integer ACTION_FINISH_OPERATOR_IDENTIFICATION=MASK_AREA_ACTION | 0x00000056;
	public static final Integer ACTION_DIGITAL_WALLET_PREPARE_PURCHASE_FLOW=MASK_AREA_ACTION | 0x00000057;
	public static final Integer ACTION_DIGITAL_WALLET_PREPARE_PURCHASE_FLOW_SUCCESS=MASK_AREA_ACTION | 0x00000058;
	public static final Integer ACTION_CLOSE_PREMIUM_WRAPPER=MASK_AREA_ACTION | 0x00000059;
	public static final Integer ACTION_GAMES4RU_INITIALIZE=MASK_AREA_ACTION | 0x0000005A;
	public static final Integer ACTION_GAMES4RU_PURCHASE_FLOW_INITIATED=MASK_AREA_ACTION | 0x0000005B;
	/**
	 * Like INDEXER_SDK, the field below is deprecated, yet its value 0x0007005C stays occupied,
	 * and ACTION_CLIENT_INIT continues the count at 0x5D.
	 */
	@Deprecated
	public static final Integer ACTION_OBB_DOWNLOADER_IDENTIFY=MASK_AREA_ACTION | 0x0000005C;
	public static final Integer ACTION_CLIENT_INIT = MASK_AREA_ACTION |0x0000005D;
	public static final Integer ACTION_CLIENT_INIT_SUCCESS = MASK_AREA_ACTION |0x0000005E;
	public static final Integer ACTION_LOCALIZATION = MASK_AREA_ACTION | 0x0000005F;
	public static final Integer ACTION_PROMOTION_PURCHASE=MASK_AREA_ACTION | 0x00000060;
	public static final Integer ACTION_PROMOTION_PURCHASE_SUCCESS=MASK_AREA_ACTION | 0x00000061;
	public static final Integer ACTION_OBB_DOWNLOADER_JSON=MASK_AREA_ACTION | 0x00000062;
	public static final Integer ACTION_PURCHASE_FAILED=MASK_AREA_ACTION | 0x00000063;
	public static final Integer ACTION_PURCHASE_SUCCESS=MASK_AREA_ACTION | 0x00000064;
	public static final Integer ACTION_WEBSERVICE_IDENTIFICATION_ACTION=MASK_AREA_ACTION | 0x00000065;
	public static final Integer ACTION_WEBSERVICE_IDENTIFICATION_SUCCESS_ACTION=MASK_AREA_ACTION | 0x00000066;
	public static final Integer ACTION_CHECK_MO_IDENTIFICATION_ACTION=MASK_AREA_ACTION | 0x00000067;
	public static final Integer ACTION_MO_IDENTIFICATION_SUCCESS=MASK_AREA_ACTION | 0x00000068;
	public static final Integer ACTION_O2_SUBS_CLUB_INITIALIZE = MASK_AREA_ACTION | 0x00000069;
	public static final Integer ACTION_LINKOUT_TO_STORE_PURCHASE_FLOW_INITIATED = MASK_AREA_ACTION | 0x0000006A;
	/**
	 * At 0x0007006B this is the highest action, so a new action takes 0x6C unless it is placed in
	 * the gap from 0x2C to 0x2F.
	 */
	public static final Integer ACTION_DELIVER_SIGNED_STORE_PURCHASES_ACTION=MASK_AREA_ACTION | 0x0000006B;
	
	
	/*
	 * texts
	 */

	public static final int MASK_AREA_TEXT = 0x00090000;
	/**
	 * Texts use area 0x09. The first nine set bits 8 to 15 to 0x02, so this entry is 0x00090201
	 * and TEXT_LOADING_MSG is 0x00090209. The low byte keeps counting through the entries that
	 * follow.
	 */
	public static final Integer TEXT_START_MSG = MASK_AREA_TEXT | 0x00000201;
	public static final Integer TEXT_OK_CMD = MASK_AREA_TEXT | 0x00000202;
	public static final Integer TEXT_CANCEL_CMD = MASK_AREA_TEXT | 0x00000203;
	public static final Integer TEXT_NO_COVERAGE_MSG = MASK_AREA_TEXT | 0x00000204;
	public static final Integer TEXT_MULTI_LANG_NO_REGION_MSG = MASK_AREA_TEXT | 0x00000205;
	public static final Integer TEXT_ERROR_MSG = MASK_AREA_TEXT | 0x00000206;
	public static final Integer TEXT_EXIT_CMD = MASK_AREA_TEXT | 0x00000207;
	public static final Integer TEXT_INFO_DLG = MASK_AREA_TEXT | 0x00000208;
	public static final Integer TEXT_LOADING_MSG = MASK_AREA_TEXT | 0x00000209;
	/**
	 * Bits 8 to 15 drop back to zero here, so this entry is 0x0009000A, continuing the low-byte
	 * count after 0x09 above.
	 */
	public static final Integer TEXT_TERMS_MSG = MASK_AREA_TEXT | 0x0000000A;
	public static final Integer TEXT_BUY_GAME_NAV = MASK_AREA_TEXT | 0x0000000B;
	public static final Integer TEXT_DYNAMIC_ERROR_MSG = MASK_AREA_TEXT | 0x0000000C;
	public static final Integer TEXT_BACK_CMD = MASK_AREA_TEXT | 0x0000000D;
	public static final Integer TEXT_ENTER_CODE_MSG = MASK_AREA_TEXT | 0x0000000E;
	public static final Integer TEXT_TERMS_CMD = MASK_AREA_TEXT | 0x0000000F;
	public static final Integer TEXT_SUBSCRIBE_MSG = MASK_AREA_TEXT | 0x00000010;
	/**
	 * This entry through TEXT_SUBSCRIPION_CHOICE_ACTION set bits 8 to 15 to 0x01, giving
	 * 0x00090111 to 0x00090115. That byte returns to zero at TEXT_WRAPPEE_TITLE, 0x00090016.
	 */
	public static final Integer TEXT_CONFIRM_MSG = MASK_AREA_TEXT | 0x00000111;
	public static final Integer TEXT_SUPPORT_MSG = MASK_AREA_TEXT | 0x00000112;
	public static final Integer TEXT_CAPTCHA_MSG = MASK_AREA_TEXT | 0x00000113;
	public static final Integer TEXT_AOC_MSG = MASK_AREA_TEXT | 0x00000114;
	public static final Integer TEXT_SUBSCRIPION_CHOICE_ACTION = MASK_AREA_TEXT | 0x00000115;
	public static final Integer TEXT_WRAPPEE_TITLE = MASK_AREA_TEXT | 0x00000016;
	public static final Integer TEXT_MULTI_LANG_CONFIGURATION_STRING = MASK_AREA_TEXT	| 0x00000017;
	public static final Integer TEXT_MULTI_LANG_REGION_MCCS = MASK_AREA_TEXT | 0x00000018;
	public static final Integer TEXT_MULTI_LANG_REGION_CODES = MASK_AREA_TEXT	| 0x00000019;
	public static final Integer TEXT_MULTI_LANG_LANGUAGE_CODES = MASK_AREA_TEXT	| 0x0000001A;	
 	public static final Integer TEXT_MULTI_LANG_LANGUAGE_NAMES = MASK_AREA_TEXT | 0x0000001B;	
 	/**
 	 * Low bytes 0x1C to 0x1F are skipped: after TEXT_MULTI_LANG_LANGUAGE_NAMES at 0x1B the count
 	 * resumes at 0x20, so this entry is 0x00090020.
 	 */
 	public static final Integer TEXT_ENTER_CODE_NAV = MASK_AREA_TEXT | 0x00000020;	
 	public static final Integer TEXT_CODE_ERROR_MSG = MASK_AREA_TEXT | 0x00000021;
	public static final Integer TEXT_HAS_ACCESS_MSG = MASK_AREA_TEXT | 0x00000022;
	public static final Integer TEXT_SEND_MESSAGE_FAILED = MASK_AREA_TEXT | 0x00000023;
	public static final Integer TEXT_EXIT_STR = MASK_AREA_TEXT | 0x00000024;
	public static final Integer TEXT_TANLA_MESSAGE = MASK_AREA_TEXT | 0x00000025;
	public static final Integer TEXT_MO_ACTIVATION_MESSAGE = MASK_AREA_TEXT | 0x00000026;
	public static final Integer TEXT_DISABLE_MSG = MASK_AREA_TEXT | 0x00000027;
	public static final Integer TEXT_DYNAMIC_REFERENCE_ERROR_MSG = MASK_AREA_TEXT | 0x00000028;
	public static final Integer TEXT_MORE_GAMES_MSG = MASK_AREA_TEXT | 0x00000029;
	public static final Integer TEXT_UNSUBSCRIBE_CMD = MASK_AREA_TEXT | 0x0000002A;
	/**
	 * The count jumps from 0x2A to 0x30 here. Later it jumps from TEXT_UPDATE_CLIENT_BUTTON_TEXT
	 * at 0x3A to TEXT_OPERATOR_TERMS_HEADER at 0x41, so 0x2B to 0x2F and 0x3B to 0x40 are free in
	 * this area.
	 */
	public static final Integer TEXT_MORE_GAMES_NAV = MASK_AREA_TEXT | 0x00000030;
	public static final Integer TEXT_TERMS_DIALOG_HEADER = MASK_AREA_TEXT | 0x00000031;
	public static final Integer TEXT_BUY_BUTTON_TEXT = MASK_AREA_TEXT | 0x00000032;
	public static final Integer TEXT_OK_BUTTON_TEXT = MASK_AREA_TEXT | 0x00000033;
	public static final Integer TEXT_TERMS_BUTTON_TEXT = MASK_AREA_TEXT | 0x00000034;
	public static final Integer TEXT_PAYMENT_SUCCESS_TEXT = MASK_AREA_TEXT | 0x00000035;
	public static final Integer TEXT_PAYMENT_FAIL_TEXT = MASK_AREA_TEXT | 0x00000036;
	public static final Integer TEXT_CONNECTION_FAIL_TEXT = MASK_AREA_TEXT | 0x00000037;
	public static final Integer TEXT_UPDATE_DOWNLOAD = MASK_AREA_TEXT | 0x00000038;
	public static final Integer TEXT_UPDATE_CLIENT = MASK_AREA_TEXT | 0x00000039;
	public static final Integer TEXT_UPDATE_CLIENT_BUTTON_TEXT = MASK_AREA_TEXT | 0x0000003A;
	public static final Integer TEXT_OPERATOR_TERMS_HEADER = MASK_AREA_TEXT | 0x00000041;
	public static final Integer TEXT_OPERATOR_BUY_BUTTON = MASK_AREA_TEXT | 0x00000042;
	public static final Integer TEXT_OPERATOR_OK_BUTTON = MASK_AREA_TEXT | 0x00000043;
	public static final Integer TEXT_OPERATOR_TERMS_BUTTON = MASK_AREA_TEXT | 0x00000044;
	public static final Integer TEXT_OPERATOR_PAYMENT_SUCCESS = MASK_AREA_TEXT | 0x00000045;
	public static final Integer TEXT_OPERATOR_PAYMENT_FAILED = MASK_AREA_TEXT | 0x00000046;
	public static final Integer TEXT_OPERATOR_CONNECTION_FAILED = MASK_AREA_TEXT | 0x00000047;
	public static final Integer TEXT_OPERATOR_TERMS_AND_CONDITIONS = MASK_AREA_TEXT | 0x00000048;
	public static final Integer TEXT_OPERATOR_CHARGE_DESCRIPTION_HTTP = MASK_AREA_TEXT | 0x00000049;
	public static final Integer TEXT_OPERATOR_CHARGE_DESCRIPTION_SMS = MASK_AREA_TEXT | 0x0000004A;
	public static final Integer TEXT_OPERATOR_BACK_BUTTON = MASK_AREA_TEXT | 0x0000004B;
	public static final Integer TEXT_OPERATOR_RETRY_BUTTON = MASK_AREA_TEXT | 0x0000004C;
	public static final Integer TEXT_OPERATOR_CANCEL_BUTTON = MASK_AREA_TEXT | 0x0000004D;
	public static final Integer TEXT_OPERATOR_CHALLENGE_FAILED = MASK_AREA_TEXT | 0x0000004E;
	public static final Integer TEXT_OPERATOR_CHALLENGE_SUCCESS = MASK_AREA_TEXT | 0x0000004F;
	public static final Integer TEXT_OPERATOR_CHALLENGE_NEVER_ASK_AGAIN = MASK_AREA_TEXT | 0x00000050;
	public static final Integer TEXT_OPERATOR_CHALLENGE_DESCRIPTION = MASK_AREA_TEXT | 0x00000051;
	public static final Integer TEXT_ITEM_GIFTING_MESSAGE = MASK_AREA_TEXT | 0x00000052;
	public static final Integer TEXT_ITEM_GIFTING_BUTTON = MASK_AREA_TEXT | 0x00000053;
	public static final Integer TEXT_ITEM_GIFTING_PURCHASE_SUCCESS_MESSAGE = MASK_AREA_TEXT | 0x00000054;
	public static final Integer TEXT_OBB_NOTIFICATION_DOWNLOAD_COMPLETE = MASK_AREA_TEXT | 0x00000055;
	public static final Integer TEXT_OBB_NOTIFICATION_DOWNLOAD_FAILED = MASK_AREA_TEXT | 0x00000056;
	public static final Integer TEXT_OBB_STATE_UNKNOWN = MASK_AREA_TEXT | 0x00000057;
	public static final Integer TEXT_OBB_STATE_IDLE = MASK_AREA_TEXT | 0x00000058;
	public static final Integer TEXT_OBB_STATE_FETCHING_URL = MASK_AREA_TEXT | 0x00000059;
	/**
	 * The count goes from 0x59 straight to 0x60 here, and later from 0x69 to 0x70 and from 0x79 to
	 * 0x80. Hex values 0x5A to 0x5F, 0x6A to 0x6F and 0x7A to 0x7F are therefore unused, so check
	 * a new text against every existing value rather than taking the next hex number.
	 */
	public static final Integer TEXT_OBB_STATE_CONNECTING = MASK_AREA_TEXT | 0x00000060;
	public static final Integer TEXT_OBB_STATE_DOWNLOADING = MASK_AREA_TEXT | 0x00000061;
	public static final Integer TEXT_OBB_STATE_COMPLETED = MASK_AREA_TEXT | 0x00000062;
	public static final Integer TEXT_OBB_STATE_PAUSED_NETWORK_UNAVAILABLE = MASK_AREA_TEXT | 0x00000063;
	public static final Integer TEXT_OBB_STATE_PAUSED_NETWORK_SETUP_FAILURE = MASK_AREA_TEXT | 0x00000064;
	public static final Integer TEXT_OBB_STATE_PAUSED_BY_REQUEST = MASK_AREA_TEXT | 0x00000065;
	public static final Integer TEXT_OBB_STATE_PAUSED_WIFI_UNAVAILABLE = MASK_AREA_TEXT | 0x00000066;
	public static final Integer TEXT_OBB_STATE_PAUSED_WIFI_DISABLED = MASK_AREA_TEXT | 0x00000067;
	public static final Integer TEXT_OBB_STATE_PAUSED_ROAMING = MASK_AREA_TEXT | 0x00000068;
	public static final Integer TEXT_OBB_STATE_PAUSED_SD_CARD_UNAVAILABLE = MASK_AREA_TEXT | 0x00000069;
	public static final Integer TEXT_OBB_STATE_FAILED_UNLICENSED = MASK_AREA_TEXT | 0x00000070;
	public static final Integer TEXT_OBB_STATE_FAILED_FETCHING_URL = MASK_AREA_TEXT | 0x00000071;
	public static final Integer TEXT_OBB_STATE_FAILED_SDCARD_FULL = MASK_AREA_TEXT | 0x00000072;
	public static final Integer TEXT_OBB_STATE_FAILED_CANCELLED = MASK_AREA_TEXT | 0x00000073;
	public static final Integer TEXT_OBB_STATE_FAILED = MASK_AREA_TEXT | 0x00000074;
	public static final Integer TEXT_OBB_KILO_BYTES_PER_SECOND = MASK_AREA_TEXT | 0x00000075;
	public static final Integer TEXT_OBB_TIME_REMAINING = MASK_AREA_TEXT | 0x00000076;
	public static final Integer TEXT_OBB_TIME_REMAINING_NOTIFICATION = MASK_AREA_TEXT | 0x00000077;
	public static final Integer TEXT_OBB_BUTTON_PAUSE = MASK_AREA_TEXT | 0x00000078;
	public static final Integer TEXT_OBB_BUTTON_RESUME = MASK_AREA_TEXT | 0x00000079;
	public static final Integer TEXT_OBB_TITLE_TEXT = MASK_AREA_TEXT | 0x00000080;
	public static final Integer TEXT_OBB_DOWNLOAD_PROGRESS = MASK_AREA_TEXT | 0x00000081;
	public static final Integer TEXT_OPERATOR_PAYMENT_ERROR_UNKNOWN_CUSTOMER = MASK_AREA_TEXT | 0x00000082;
	public static final Integer TEXT_OPERATOR_PAYMENT_ERROR_SPEND_LIMIT_REACHED = MASK_AREA_TEXT | 0x00000083;
	/**
	 * At 0x00090084 this is the highest text value in the area.
	 */
	public static final Integer TEXT_OPERATOR_PAYMENT_ERROR_NOT_ENOUGH_CREDIT = MASK_AREA_TEXT | 0x00000084;

	/*
	 * string values
	 */

	public static final int MASK_AREA_STRING_VALUE = 0x000A0000;
	/**
	 * String values use area 0x0A, so this entry is 0x000A0000 | 0x00000001 = 0x000A0001.
	 */
	public static final Integer STRING_VALUE_CONSUMER_ID = MASK_AREA_STRING_VALUE | 0x00000001;
	public static final Integer STRING_VALUE_ALIAS = MASK_AREA_STRING_VALUE | 0x00000002;
	/**
	 * Number 0x03 is skipped: this entry follows STRING_VALUE_ALIAS at 0x02 with 0x04, giving
	 * 0x000A0004.
	 */
	public static final Integer STRING_VALUE_TERMINAL_ID = MASK_AREA_STRING_VALUE | 0x00000004;
	public static final Integer STRING_VALUE_SESSION_ID = MASK_AREA_STRING_VALUE | 0x00000005;
	public static final Integer STRING_VALUE_ORIGIN = MASK_AREA_STRING_VALUE | 0x00000006;
	public static final Integer STRING_VALUE_PROMO = MASK_AREA_STRING_VALUE | 0x00000007;
	public static final Integer STRING_VALUE_ORIGIN_CID = MASK_AREA_STRING_VALUE | 0x00000008;
	public static final Integer STRING_VALUE_PARTNER = MASK_AREA_STRING_VALUE | 0x00000009;
	public static final Integer STRING_VALUE_COUNTRY = MASK_AREA_STRING_VALUE | 0x0000000A;
	public static final Integer STRING_VALUE_LANGUAGE_CODE = MASK_AREA_STRING_VALUE | 0x0000000B;
	public static final Integer STRING_VALUE_CMS_ID = MASK_AREA_STRING_VALUE | 0x0000000C;
	public static final Integer STRING_VALUE_USER_CODE = MASK_AREA_STRING_VALUE | 0x0000000D;
	public static final Integer STRING_VALUE_SERVER_URL = MASK_AREA_STRING_VALUE | 0x0000000E;
	public static final Integer STRING_VALUE_MESSAGE = MASK_AREA_STRING_VALUE | 0x0000000F;
	public static final Integer STRING_VALUE_CHAMELEON_URL = MASK_AREA_STRING_VALUE | 0x00000010;
	public static final Integer STRING_VALUE_AUTHORISATION_KEY = MASK_AREA_STRING_VALUE | 0x00000011;	
	public static final Integer STRING_VALUE_GOOGLE_PLAY_WAIT_SECONDS  = MASK_AREA_STRING_VALUE | 0x00000012;
	public static final Integer STRING_VALUE_TANLA_CONTENT_RESPONSE = MASK_AREA_STRING_VALUE | 0x00000013;
	public static final Integer STRING_VALUE_SKIN_MD5 = MASK_AREA_STRING_VALUE | 0x00000014;
	public static final Integer STRING_VALUE_IMSI = MASK_AREA_STRING_VALUE | 0x00000015;
	public static final Integer STRING_VALUE_IMEI = MASK_AREA_STRING_VALUE | 0x00000016;
	/**
	 * This entry and the next carry top byte 0x10, giving 0x100A0017 and 0x100A0018. Two later
	 * string values, at low bytes 0x20 and 0x31, carry it as well; the rest of the area leaves the
	 * top byte at zero.
	 */
	public static final Integer STRING_VALUE_GOOGLE_PLAY_SIGNATURE_DATA = MASK_AREA_STRING_VALUE | 0x10000017;
	public static final Integer STRING_VALUE_GOOGLE_PLAY_SIGNED_DATA = MASK_AREA_STRING_VALUE | 0x10000018;
	public static final Integer STRING_VALUE_IDENTIFY_SERVER_URL = MASK_AREA_STRING_VALUE | 0x00000019;
	/**
	 * After 0x19 on the line above, the count resumes at 0x20, so 0x1A to 0x1F are unused in this
	 * area. This entry, with its top byte, comes out as 0x100A0020.
	 */
	public static final Integer STRING_VALUE_GOOGLE_PLAY_START_ID = MASK_AREA_STRING_VALUE | 0x10000020;
	/**
	 * Several string values set bits 8 to 15: 0x04 for low bytes 0x21, 0x22, 0x23 and 0x33, 0x05
	 * for 0x24, and 0x08 for 0x29 and 0x30. This entry is 0x000A0421. The low bytes are still
	 * unique across the area.
	 */
	public static final Integer STRING_VALUE_INTERSTITIAL_SERVICE_CLASS_NAME = MASK_AREA_STRING_VALUE | 0x00000421;
	@Deprecated
	public static final Integer STRING_VALUE_INTERSTITIAL_SERVICE_APP_ID = MASK_AREA_STRING_VALUE | 0x00000422;
	public static final Integer STRING_VALUE_INTERSTITIAL_SERVICE_VENDOR = MASK_AREA_STRING_VALUE | 0x00000423;
	@Deprecated
	public static final Integer STRING_VALUE_SDK = MASK_AREA_STRING_VALUE | 0x00000524;
	public static final Integer STRING_VALUE_WRAPPER_CLASS_NAME = MASK_AREA_STRING_VALUE | 0x00000025;
	public static final Integer STRING_VALUE_NOKIA_PUSH_SERVICE_ID = MASK_AREA_STRING_VALUE | 0x00000026;	
	public static final Integer STRING_VALUE_PUSH_REGISTRATION_ID = MASK_AREA_STRING_VALUE | 0x00000027;
	public static final Integer STRING_VALUE_PUSH_SERVICE_ID = MASK_AREA_STRING_VALUE | 0x00000028;
	/**
	 * This entry is 0x000A0829. The next one jumps to low byte 0x30, leaving 0x2A to 0x2F unused.
	 */
	public static final Integer STRING_VALUE_MANAGED_ITEM_ID = MASK_AREA_STRING_VALUE | 0x00000829;
	public static final Integer STRING_VALUE_MANAGED_ITEM_NOTIFICATION_ID = MASK_AREA_STRING_VALUE | 0x00000830;
	public static final Integer STRING_VALUE_FLEXION_KEY = MASK_AREA_STRING_VALUE | 0x10000031;
	/**
	 * Four string values in this area are deprecated, at low bytes 0x22, 0x24, 0x32 and 0x33.
	 * Their numbers stay occupied while the fields exist.
	 */
	@Deprecated
	public static final Integer STRING_VALUE_INTERSTITIAL_PROVIDER_PRIORITY_LIST = MASK_AREA_STRING_VALUE | 0x00000032;
	@Deprecated
	public static final Integer STRING_VALUE_INTERSTITIAL_PROPERTY_MAP = MASK_AREA_STRING_VALUE | 0x00000433;
	public static final Integer STRING_VALUE_OBB_FILES_JSON = MASK_AREA_STRING_VALUE | 0x00000034;
	/**
	 * At 0x000A0035 this is the highest string value in use.
	 */
	public static final Integer STRING_VALUE_LAST_LOCALE_LANG = MASK_AREA_STRING_VALUE | 0x00000035;

	/*
	 * int values
	 */

	public static final Integer INT_VALUE_CHANNEL_ID = 0x000B0000 | 0x10000001;
	/**
	 * Int values OR the raw literal 0x000B0000 with each number, since the area has no mask field.
	 * This entry carries top byte 0x10 and becomes 0x100B0002, as does INT_VALUE_CHANNEL_ID above
	 * at 0x100B0001.
	 */
	public static final Integer INT_VALUE_FREE_TRIAL_SECONDS = 0x000B0000 | 0x10000002;
	/**
	 * Bits 8 to 15 are 0x01 here, giving 0x000B0103. Number 0x04 is not used before
	 * INT_VALUE_OFFLINE_RETRIES at 0x000B0005.
	 */
	public static final Integer INT_VALUE_SUBSCRIPTION_CHOICE_ID = 0x000B0000 | 0x00000103;
	public static final Integer INT_VALUE_OFFLINE_RETRIES = 0x000B0000 | 0x00000005;
	public static final Integer INT_VALUE_CONNECT_TYPE = 0x000B0000 | 0x00000006;
	public static final Integer INT_VALUE_NUMBER_OF_STARTS = 0x000B0000 | 0x00000007;
	public static final Integer INT_VALUE_NUMBER_OF_ENTRIES_TRIES = 0x000B0000 | 0x00000008;
	public static final Integer INT_VALUE_MULTI_LANG_LANGUAGES_COUNT = 0x000B0000 | 0x00000009;
	public static final Integer INT_VALUE_MULTI_LANG_REGIONS_COUNT = 0x000B0000 | 0x0000000A;
	public static final Integer INT_VALUE_MULTI_LANG_PREVIOUS_REGION   = 0x000B0000 | 0x0000000B;
	/**
	 * This entry and the next two set bits 8 to 15 to 0x02, giving 0x000B020C to 0x000B020E. The
	 * INT_VALUE_COLOR_* entries from 0x27 onward leave that byte at zero.
	 */
	public static final Integer INT_VALUE_COLOUR_BG = 0x000B0000 | 0x0000020C;
	public static final Integer INT_VALUE_COLOUR_BG_PROGRESS_DIALOG = 0x000B0000 | 0x0000020D;
	public static final Integer INT_VALUE_COLOUR_TEXT = 0x000B0000 | 0x0000020E;
	public static final Integer INT_VALUE_PURCHASE_POLLING_STATUS = 0x000B0000 | 0x0000000F;
	public static final Integer INT_VALUE_DISCOVERY_TIMEOUT_SECONDS = 0x000B0000 | 0x00000010;
	public static final Integer INT_VALUE_CHANNEL_ID_CACHED = 0x000B0000 | 0x00000011;
	public static final Integer INT_VALUE_FREE_TRIAL_SECONDS_PERSISTABLE = 0x000B0000 | 0x00000012;
	public static final Integer INT_VALUE_INTERSTITIAL_SERVICE_COUNT = 0x000B0000 | 0x00000013;
	public static final Integer INT_VALUE_FREE_TRIALS_BEFORE_AD = 0x000B0000 | 0x00000014;
	public static final Integer INT_VALUE_REMAINING_FREE_TRIALS_BEFORE_AD = 0x000B0000 | 0x00000015;
	public static final Integer INT_VALUE_NUMBER_OF_WAITS_FOR_INTERSTITIAL   = 0x000B0000 | 0x00000016;
	public static final Integer INT_VALUE_LENGTH_OF_WAITS_FOR_INTERSTITIAL   = 0x000B0000 | 0x00000017;
	public static final Integer INT_VALUE_RESTARTS_LEFT_BEFORE_GOOGLE_CHECK  = 0x000B0000 | 0x00000018;
	public static final Integer INT_VALUE_RESTARTS_BEFORE_GOOGLE_CHECK = 0x000B0000 | 0x00000019;
	/**
	 * The count jumps from 0x19 on the line above to 0x20, leaving 0x1A to 0x1F unused. With its
	 * top byte this entry is 0x100B0020.
	 */
	public static final Integer INT_VALUE_MO_ACTIVATION_CHECK_WAIT_TIME = 0x000B0000 | 0x10000020;
	public static final Integer INT_VALUE_FSDK_API_EXPIRATION_TIME = 0x000B0000 | 0x00000021;
	public static final Integer INT_VALUE_BILLING_SUPPORTED_EXPIRATION = 0x000B0000 | 0x00000022;
	/**
	 * The deprecated field below still holds 0x000B0023, so that number stays taken.
	 */
	@Deprecated
	public static final Integer INT_VALUE_SDK_COUNT = 0x000B0000 | 0x00000023;
	public static final Integer INT_VALUE_ENDPOINT_CONNECTION_TIMEOUT = 0x000B0000 | 0x00000024;
	public static final Integer INT_VALUE_NUM_MANAGED_ITEMS = 0x000B0000 | 0x00000025;
	public static final Integer INT_VALUE_FSDK_BILLING_INIT_TIMEOUT = 0x000B0000 | 0x00000026;
	public static final Integer INT_VALUE_COLOR_HEADER_BACKGROUND = 0x000B0000 | 0x00000027;
	public static final Integer INT_VALUE_COLOR_HEADER_TEXT = 0x000B0000 | 0x00000028;
	public static final Integer INT_VALUE_COLOR_BODY_BACKGROUND = 0x000B0000 | 0x00000029;
	public static final Integer INT_VALUE_COLOR_BODY_TEXT = 0x000B0000 | 0x0000002A;
	public static final Integer INT_VALUE_COLOR_FOOTER_BACKGROUND = 0x000B0000 | 0x0000002B;
	public static final Integer INT_VALUE_COLOR_FOOTER_TEXT = 0x000B0000 | 0x0000002C;
	public static final Integer INT_VALUE_COLOR_PRIMARY_BUTTON_BACKGROUND = 0x000B0000 | 0x0000002D;
	public static final Integer INT_VALUE_COLOR_PRIMARY_BUTTON_TEXT = 0x000B0000 | 0x0000002E;
	public static final Integer INT_VALUE_COLOR_SECONDARY_BUTTON_BACKGROUND = 0x000B0000 | 0x0000002F;
	public static final Integer INT_VALUE_COLOR_SECONDARY_BUTTON_TEXT = 0x000B0000 | 0x00000030;
	public static final Integer INT_VALUE_COLOR_PROGRESS_DIALOG_FOREGROUND = 0x000B0000 | 0x00000031;
	public static final Integer INT_VALUE_COLOR_PROGRESS_DIALOG_BACKGROUND = 0x000B0000 | 0x00000032;
	public static final Integer INT_VALUE_COLOR_PROGRESS_DIALOG_SCREEN_BACKGROUND = 0x000B0000 | 0x00000033;
	public static final Integer INT_VALUE_COLOR_OBB_PROGRESS_BAR_BACKGROUND = 0x000B0000 | 0x00000034;
	public static final Integer INT_VALUE_COLOR_OBB_PROGRESS_BAR_FOREGROUND = 0x000B0000 | 0x00000035;
	public static final Integer INT_VALUE_SERVER_ACTION_TIMEOUT_IN_SEC = 0x000B0000 | 0x00000036;
	/**
	 * At 0x000B0037 this is the highest int value in use.
	 */
	public static final Integer INT_VALUE_RESTARTS_LEFT_BEFORE_CAFE_BAZAAR_CHECK  = 0x000B0000 | 0x00000037;
		

	/*
	 * boolean values
	 */

	public static final Integer BOOLEAN_VALUE_HAS_ACCESS = 0x000C0000 | 0x10000001;
	/**
	 * Booleans OR the raw area literal 0x000C0000 with each number. Numbers 1 to 4, including this
	 * one, carry top byte 0x10, so this entry is 0x100C0002.
	 */
	public static final Integer BOOLEAN_VALUE_INIT_DONE = 0x000C0000 | 0x10000002;
	public static final Integer BOOLEAN_VALUE_IS_EXITING = 0x000C0000 | 0x10000003;
	public static final Integer BOOLEAN_VALUE_IS_TRIAL = 0x000C0000 | 0x10000004;
	public static final Integer BOOLEAN_VALUE_HIDE_GAA_WITH_DISCOVERY = 0x000C0000 | 0x00000005;
	public static final Integer BOOLEAN_VALUE_START_FREE_TRIAL_ON_STARTUP = 0x000C0000 | 0x00000006;
	public static final Integer BOOLEAN_VALUE_DISCOVERY_HAS_ERRORED = 0x000C0000 | 0x00000007;
	public static final Integer BOOLEAN_VALUE_EXIT_ON_BILLING_ERROR = 0x000C0000 | 0x00000008;
	public static final Integer BOOLEAN_VALUE_FREE_TRIAL_FROM_SUBSCRIPTION_CHOICE = 0x000C0000 | 0x00000009;
	public static final Integer BOOLEAN_VALUE_MO_SUBSCRIBE_CHECK_DONE = 0x000C0000 | 0x0000000A;
	public static final Integer BOOLEAN_VALUE_WRAPPER_VISIBLE = 0x000C0000 | 0x0000000B;
	public static final Integer BOOLEAN_VALUE_SERVICE_DISABLED = 0x000C0000 | 0x0000000C;
	/**
	 * This entry and the next set bits 8 to 15 to 0x02 (0x000C020D and 0x000C020E), and the entry
	 * after them sets 0x01 (0x000C010F).
	 */
	public static final Integer BOOLEAN_VALUE_RIGHT_ALIGN_DIALOG = 0x000C0000 | 0x0000020D;
	public static final Integer BOOLEAN_VALUE_CENTRE_ALIGN_DIALOG = 0x000C0000 | 0x0000020E;	
	public static final Integer BOOLEAN_VALUE_SUBSCRIPTION_CHOICE_FREE = 0x000C0000 | 0x0000010F;
	public static final Integer BOOLEAN_VALUE_DISCOVERY_ENABLED	= 0x000C0000 | 0x00000010;
	public static final Integer BOOLEAN_VALUE_GOOGLE_PLAY_ENABLED = 0x000C0000 | 0x00000011;
	public static final Integer BOOLEAN_VALUE_DISCOVERY_HAS_LOADED	= 0x000C0000 | 0x10000012;
	public static final Integer BOOLEAN_VALUE_REQUIRES_SERVER_VERIFICATION = 0x000C0000 | 0x00000013;
	public static final Integer BOOLEAN_VALUE_IS_AFTER_FREE_TRIAL = 0x000C0000 | 0x10000014;
	/**
	 * Number 0x15 is skipped between BOOLEAN_VALUE_IS_AFTER_FREE_TRIAL at 0x100C0014 and this
	 * entry at 0x000C0016.
	 */
	public static final Integer BOOLEAN_VALUE_TRANSFER_LICENSE = 0x000C0000 | 0x00000016;
	public static final Integer BOOLEAN_VALUE_MULTILANG_LOCKED = 0x000C0000 | 0x00000017;
	public static final Integer BOOLEAN_VALUE_IGNORE_DEVICE_BACK = 0x000C0000 | 0x00000018;
	public static final Integer BOOLEAN_VALUE_DYNAMIC_MEMORY_WAS_NOT_PRESENT_AT_STARTUP = 0x000C0000 | 0x10000019;
	/**
	 * This entry (0x100C0020) and BOOLEAN_VALUE_SHOW_INTERSTITIAL on the next line (0x000C0020)
	 * share their lower 24 bits and differ only in top byte 0x10. They are distinct only when all
	 * 32 bits are compared.
	 */
	public static final Integer BOOLEAN_VALUE_GOOGLE_PLAY_RESTORE_TRANSACTIONS_INITIATED = 0x000C0000 | 0x10000020;
	public static final Integer BOOLEAN_VALUE_SHOW_INTERSTITIAL = 0x000C0000 | 0x00000020;
	public static final Integer BOOLEAN_VALUE_SHOW_INTERSTITIAL_BEFORE  = 0x000C0000 | 0x00000021;
	public static final Integer BOOLEAN_VALUE_SHOW_INTERSTITIAL_AFTER = 0x000C0000 | 0x00000022;
	public static final Integer BOOLEAN_VALUE_BEGIN_FREE_TRIAL = 0x000C0000 | 0x00000023;
	public static final Integer BOOLEAN_VALUE_SHOW_MYACCOUNT = 0x000C0000 | 0x00000024;
	public static final Integer BOOLEAN_VALUE_FSDK_FAIL_ON_PENDING = 0x000C0000 | 0x00000025;
	/**
	 * At 0x000C0026 this is the highest boolean value.
	 */
	public static final Integer BOOLEAN_VALUE_IS_GOOGLE_PLAY_IAB_REPLACEMENT = 0x000C0000 | 0x00000026;
	
	/*
	 * long values
	 */

	public static final Integer LONG_VALUE_LICENSE_START = 0x000D0000 | 0x00000001;
	/**
	 * Long values OR the raw area literal 0x000D0000 with their number, so this entry is
	 * 0x000D0002. Like every key here, it is an Integer whatever the kind of value it names.
	 */
	public static final Integer LONG_VALUE_LICENSE_CHECK = 0x000D0000 | 0x00000002;
	public static final Integer LONG_VALUE_CONNECT_TOKEN = 0x000D0000 | 0x00000003;
	public static final Integer LONG_VALUE_MS_UNIQUE_ID = 0x000D0000 | 0x00000004;
	public static final Integer LONG_VALUE_LICENSE_TIME_MILLIS = 0x000D0000 | 0x00000005;
	public static final Integer LONG_VALUE_LAST_BILLLING_SUPPORTED_CHECK = 0x000D0000 | 0x00000006;
	/**
	 * This entry sets bits 8 to 15 to 0x06, giving 0x000D0607. Its low byte 0x07 still follows
	 * 0x06 on the line above.
	 */
	public static final Integer LONG_VALUE_IN_APP_PURCHASE_PURCHASE_TIME = 0x000D0000 | 0x00000607;
	/*
	 * viewFragment
	 */

	public static final Integer VIEW_FRAGMENT_BUTTON = 0x000E0000 | 0x00000001;
	/**
	 * View fragments use the raw area 0x000E0000 with numbers 1 and 2, so this entry is
	 * 0x000E0002. The map value after them uses area 0x000F0000 and comes out as 0x000F0001, the
	 * only entry in that area.
	 */
	public static final Integer VIEW_FRAGMENT_MULTI_LANG = 0x000E0000 | 0x00000002;
	
	/*
	 * map values
	 */

	public static final Integer MAP_VALUE_SUNSHINE_IMG_HASH_MAP = 0x000F0000 | 0x00000001;
	

}
