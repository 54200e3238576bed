/*
 * Hosts the Cocos2d-x game view and connects the native game to Android services: SDKManager
 * billing and online configuration, gift-code exchange, WeChat image sharing, DCAgent analytics
 * and signature and network checks. The static entry points wrap each request in a Message, either
 * at once or through a shared Timer, and post it to mHandler. mHandler's switch runs the request,
 * and SDK listeners report results back through the private native methods. onCreate must set
 * actInstance before any static entry point runs. The HANDLE_ONLINE pass stores notices, user data
 * and the gift activity id g_id, which later gift-code requests rely on.
 */
package com.peldevik.org.bubble;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.peldevik.xyyppdz.R;
import com.dataeye.DCAgent;
import com.team.framework.SDKManager;
import com.team.framework.listener.OnBuyListener;
import com.team.framework.listener.OnGetGiftListener;
import com.team.framework.listener.OnOnlineListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.platformtools.Util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IWXAPIEventHandler so that api.handleIntent in onCreate and onNewIntent can deliver
 * WeChat requests and responses to onReq and onResp.
 */
public class Bubblexiyangyang extends Cocos2dxActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	private static final String TAG = "bubble_xiyangyang";
	private SDKManager mSdkManager;
	private String signEnCode = "E5BAFD67EBBB5B6CAC835A644EDC67CB";
	private String mCdKeyGiftId = null;
	private String[] mGiftIds = new String[10];
	private Button[] mPayBtns = new Button[20];
	private Button[] mGiftBtns = new Button[10];
	private TextView[] mTvNotices = new TextView[10];
    private ImageView dstImageView;
	private int mOperaType = 1; // online 返回操作类型
	private String mUserParam = "";
	private int g_id = 0;
	private Bundle bundle;
	
	
	/**
	 * Parallel tables indexed by the same pay index, with 15 entries each: payNumPrice[i] is
	 * passed as the price and payNum[i] as the pay code to SDKManager.buy. A valid index is 0 to
	 * 14.
	 */
	static int payNumPrice[]={500,1000,2000,3000,1000,1200,800,100,500,1500,2500,600,400,200,200};
	static String[] payNum={"DF0B9872", "694FB8B4", "E9CDE0B2", "98D880C3", "8A630F0F",
			"7EE607DA", "6C7D0FE6", "93F9BE73", "19F16CAA", "0C8D7E72",
			"F7BF73B9", "1F5B93B0", "89D3C6A8", "992E9B3C", "75873CA6" };
	

	/**
	 * Reports the music setting as an int, 1 when GameInterface.isMusicEnabled() is true and 0
	 * otherwise.
	 */
	public  static int getMuiscEnable(){
		if(GameInterface.isMusicEnabled()){
			return 1;
		}
		else
			return 0;


	}
	static {
		// Runs when the class is initialised, so the library is loaded before any of the native
		// methods below can be called.
		System.loadLibrary("cocos2dcpp");
	}

    private PayInfoCls[] mPayInfos;
    private ActivityCls[] mActivitys;
    private NoticeCls[] mNotices;
    private HelpMsgCls mHelpMsg;

    private Button mBtnOnline;
    private Button mBtnOnlineCheck;
    private LinearLayout mCdKeyLayout;
    private TextView mTopic;
    private TextView mHotLine;
    private TextView mQQ;
    private Button mBtnGetCdkeyGift;
    private Button mBtnNotice;
    private TextView mYYSInfo;
    private Button mBtnActive;
    private TextView mPayTips;

    @Override
	protected void onCreate(Bundle savedInstanceState) {		
    	// actInstance is assigned right after super.onCreate, because every static helper reaches
    	// the activity and mHandler through it.
    	super.onCreate(savedInstanceState);        
    	actInstance = this;    	
	    
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");	
    	api.registerApp("YOUR_WX_APP_ID");
	    // handleIntent passes any WeChat data carried by the launch intent to onReq or onResp.
	    api.handleIntent(getIntent(), this);
		// Keeps the launch extras so that getTransaction can later rebuild a GetMessageFromWX
		// request from them.
		bundle = this.getIntent().getExtras();
    	mSdkManager = SDKManager.getInstance(this);
        DCAgent.setReportMode(1);
    }
	
	/**
	 * The config asks for RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
	 * buffer.
	 */
	@Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }   

    PropsCls[] props;

    ActivityCls[] activitys;
    
     /**
      * Filled by getNotices during the online pass and read by onlineResetView once that pass
      * finishes.
      */
     List<NoticeCls> notices = new ArrayList<NoticeCls>();
    
    /**
     * Called from onlineFinish; it forwards every stored notice to the game in list order, then
     * the user parameter if one was received.
     */
    private void onlineResetView(){    	 
		 for (int i = 0; i < notices.size(); i++) {
			 Log.e("list", "FUCKER");
			 NoticeCls noticeBean = notices.get(i);
			 nativeSendNotice(noticeBean.content);
		}
		
		if((mUserParam != null) && (mUserParam.length() > 0)){//gameid
			nativeSendSDKData(mUserParam);
		}
    }
    @Override
    protected void onResume() {
    	super.onResume();    	
    	DCAgent.onResume(this);
    	
    }

	@Override
    protected void onPause() {
    	super.onPause();
    	DCAgent.onPause(this);
    }

	/**
	 * Returns the raw bytes of the first signing certificate of this package. If the package
	 * cannot be found, it returns null.
	 */
	public byte[] getSign(Context context) {
		byte[] sign = null;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo( getPackageName(), PackageManager.GET_SIGNATURES);
			Signature signatures = packageInfo.signatures[0];
			sign = signatures.toByteArray();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * Parses the signing certificate as X.509 and cuts the modulus text out of the public key's
	 * toString output. The cut depends on the format: after "OpenSSLRSAPublicKey" the modulus ends
	 * at the next comma, otherwise it ends at the next newline. The result is also stored in
	 * SignString so that getKey can return it. If a certificate error occurs, it returns null and
	 * SignString keeps its old value.
	 */
	public String getPublicKey() {
		try {
			byte[] signature = getSign(this);
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));
			String publickey = cert.getPublicKey().toString();
			String resultStr=publickey.substring(0,19).equals("OpenSSLRSAPublicKey")?
				publickey.substring(publickey.indexOf("modulus")+8,publickey.indexOf(",",publickey.indexOf("modulus"))):
				publickey.substring(publickey.indexOf("modulus: ")+9,publickey.indexOf("\n",publickey.indexOf("modulus:")));
			SignString = resultStr;
			return resultStr;
		}catch (CertificateException e) {
			e.printStackTrace();
		}
		return null;
	}

	//获取渠道Id
	public static int getChannelId(){
		// 10000 is returned only when the package lookup fails. If the meta-data key is absent,
		// Bundle.getInt gives 0.
		int channelid = 10000;
		PackageManager pm = actInstance.getPackageManager();
		ApplicationInfo appinfo;
		try {
			appinfo = pm.getApplicationInfo(actInstance.getPackageName(),PackageManager.GET_META_DATA);
			channelid = appinfo.metaData.getInt("FEIFAN_CHANNEL_ID");
		}catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelid;
	}
	//网络正常返回1，网络异常返回0
	public static int netWorkCheck(){
		int rs = 0;
		// Returns 1 only when there is an active network and it reports itself available. In every
		// other case it returns 0.
		ConnectivityManager  connectivity  = (ConnectivityManager)actInstance.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
			if(networkinfo != null && networkinfo.isAvailable()){
				rs = 1;
			}
		}
		return rs;
	}
	/**
	 * Holds the value last extracted by getPublicKey and stays "" until that method succeeds.
	 */
	private static String SignString = "";
	public static String getKey(){
		return SignString;
	}

	/**
	 * Compares case-insensitively against signEnCode, so a value that differs only in letter case
	 * still matches.
	 */
	public boolean parserSigna(String signaDe){
		if(signaDe.equalsIgnoreCase(signEnCode)){
			return true;
		}else{
			return false;
		}
	}
    /**
     * Message.what codes that mHandler's switch dispatches on. The static senders below put them
     * in Message.what.
     */
    public static final int WHAT_CODE_EXCHANGE_CALLBACK = 997;
    public static final int HANDLE_SDK_GIFT_CODE = 998;
    public static final int HANDLE_GETGIFT_CALLBACK = 999;
    public static final int HANDLE_SDK_GIFT = 12;

    public static final int HANDLE_PAY = 0;
    public static final int HANDLE_EXIT = 1;
    public static final int HANDLE_MORE = 2;
    public static final int HANDLE_PHY_FULL = 3;
    public static final int HANDLE_PHY_MAX_FULL = 4;
    public static final int HANDLE_ROLO_UNLOCK = 5;
    public static final int HANDLE_MUSIC = 6;
    public static final int HANDLE_ONLINE = 7;
    public static final int HANDLE_NEW = 8;
    public static final int HANDLE_NOTICE_OFFLINE = 9;
    public static final int HANDLE_INPUT_ERROR = 10;
    public static final int HANDLE_GAIN_ARENA_SUCCESS = 11;
    public static final int HANDLE_NET_TIPS = 13;
    public static final int HANDLE_WINXIN = 11119;
    public static final int PAYSUC = 1111;
    public static final int HANDLE_TASK_TIPS = 21;
    public static final int HANDLE_REWARD_GIFT = 22;
    public static final int HANDLE_GIFT_CALLBACK = 1112;
    /**
     * One static Timer thread runs every delayed send. Its tasks only build a Message and post it,
     * so the handler work happens on mHandler's thread and not on the timer thread.
     */
    private static Timer mTimer = new Timer();
    public static Bubblexiyangyang actInstance;
    public static void SendMsg(int Type,int num){
        // The timer fires 500 ms later with this call's own type and number.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = Type;
                msg.arg1 = num;
                actInstance.mHandler.sendMessage(msg);
            }
        }, 500);
    }
    /**
     * Posts at once without a delay. The handler treats arg1 as the image type for getShowBitmap
     * and obj as the image file path.
     */
    public static void SendToWeixin(String imgfile, int num){
        Message msg = new Message();
        msg.what = HANDLE_WINXIN;
        msg.arg1 = num;
        msg.obj = imgfile;
        actInstance.mHandler.sendMessage(msg);
    }
    /**
     * The code string travels in obj to the HANDLE_SDK_GIFT_CODE case, which redeems it against
     * the gift activity id g_id.
     */
    public static void sendExchangeCode(String code){
        Message msg = new Message();
        msg.what = Bubblexiyangyang.HANDLE_SDK_GIFT_CODE;
        msg.obj = code;
        actInstance.mHandler.sendMessage(msg);
    }
    public static void SendSDKMsg(int Type,int num,int exchange){
        // Like SendMsg, the timer fires 300 ms later with this call's own values.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = Type;
                msg.arg1 = num;
                msg.arg2 = exchange;
                actInstance.mHandler.sendMessage(msg);
            }
        }, 300);
    }
    /**
     * Converts the current time from milliseconds to whole seconds and narrows the result to int.
     * For example, 5999 ms gives 5.
     */
    public static int getTime(int i){
        Date dt = new Date();
        Long time = dt.getTime();
        return (int)(time/1000);
    }
    /**
     * Queues PAYSUC with arg1 1 through SendMsg, so it reaches mHandler after the 500 ms delay.
     */
    public void dismissProgressDialog() {
        SendMsg(PAYSUC,1);
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper, and every case
     * below can touch views and show dialogs or toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case HANDLE_PAY:
            {
            	// arg1 selects both the price and the pay code. For example, arg1 3 buys at price
            	// 3000 with the fourth pay code. On success the game gets result 1 and carrier
            	// code 0. On failure it gets result 0 and the SDK error code. On cancel it gets
            	// result 0 and -1.
            	mSdkManager.buy(Bubblexiyangyang.this, payNumPrice[msg.arg1], payNum[msg.arg1],
            			new OnBuyListener() {
                    @Override
                    public void buySuccess(String payCode, int operaType, long money){
                    	Bubblexiyangyang.nativePaySuccess(1);
    					nativeYunYingShang(0);
                    }

                    @Override
                    public void buyFailed(String payCode, int operaType, int errorCode, String errorDes
                            , int otherFlag){
                    	Bubblexiyangyang.nativePaySuccess(0);
    					nativeYunYingShang(errorCode);
                    }

                    @Override
                    public void buyCancel(String payCode, int operaType){
                    	Bubblexiyangyang.nativePaySuccess(0);
    					nativeYunYingShang(-1);
                    }
                });
            	Log.e("fucker", "支付。。！！？？");
            }break;

            case HANDLE_EXIT:
            {
            	// The game is told to exit only through the confirm button. Cancel just closes the
            	// dialog.
            	AlertDialog.Builder builder = new AlertDialog.Builder(Bubblexiyangyang.this);
                builder.setMessage("确定要退出游戏吗?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        nativeOnExitGame(0); 
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
            break;

            case HANDLE_MORE:
            {
            	GameInterface.viewMoreGames(Bubblexiyangyang.this);
            }break;

            case HANDLE_PHY_FULL:
            {
            	Toast.makeText(Bubblexiyangyang.this, "体力已满,无需购买", Toast.LENGTH_SHORT).show();
            }break;

            case HANDLE_PHY_MAX_FULL:
            {
            	Toast.makeText(Bubblexiyangyang.this, "体力上限已满,无需购买", Toast.LENGTH_SHORT).show();
            }break;

            case HANDLE_ROLO_UNLOCK:
            {
            	Toast.makeText(Bubblexiyangyang.this, "人物已经全部解锁,无需购买", Toast.LENGTH_SHORT).show();
            }break;

            case HANDLE_NEW:
            {
                Toast.makeText(Bubblexiyangyang.this, "新手礼包已经领取,不可重复领取", Toast.LENGTH_SHORT).show();
            }break;

            case HANDLE_NET_TIPS:
            {
                Toast.makeText(
                    Bubblexiyangyang.this,
                    "网络不可用,请确保网络畅通",
                    Toast.LENGTH_SHORT).show();
            }break;

            case HANDLE_NOTICE_OFFLINE:
            {
                Toast.makeText(
                    Bubblexiyangyang.this,
                    "网络无服务,请稍候再试",
                    Toast.LENGTH_SHORT).show();
            }break;

            case HANDLE_INPUT_ERROR:
            {
            	Toast.makeText(Bubblexiyangyang.this, "您的输入有误,请核对后再输入", Toast.LENGTH_SHORT).show();
            }break;

            case HANDLE_GAIN_ARENA_SUCCESS:
            {
                Toast.makeText(
                    Bubblexiyangyang.this,
                    "客服将在3个工作日内联系您领取实物奖励",
                    Toast.LENGTH_SHORT).show();
            }break;

            case HANDLE_TASK_TIPS:
            {
                Toast.makeText(
                    Bubblexiyangyang.this,
                    "今日任务已经全部完成！",
                    Toast.LENGTH_SHORT).show();
            }break;

            case HANDLE_ONLINE:
            {
            	// Starts the online pass. The SDK fills the fields below through these callbacks,
            	// and onlineFinish then pushes the stored notices and user parameter to the game.
            	mSdkManager.online(Bubblexiyangyang.this, new OnOnlineListener() {				
					@Override
					public void onlineFinish() {
						onlineResetView();
					}			
					@Override
					public void getUserParam(String userParam) {
						mUserParam = userParam;
						Log.d(TAG, mUserParam);
					}
					@Override
					public void getPayInfo(JSONArray payInfoJsonArray) {
						if (null == payInfoJsonArray) return;
						try {
							// The array is replaced on every pass. A JSON error stops the loop
							// without a message, leaving the remaining entries null.
							mPayInfos = new PayInfoCls[payInfoJsonArray.length()];
							for (int i = 0; i < payInfoJsonArray.length(); i++)
				            {
				                PayInfoCls bean = PayInfoCls.class.newInstance();				                
				                mPayInfos[i] = bean;
				                bean.parseJson(payInfoJsonArray.getJSONObject(i));				                
				            }							
							
						} catch (Exception e) {
						}				
					}
					
					@Override
					public void getOperaType(int operaType) {
						mOperaType = operaType;
						Log.d(TAG, "operaType = " + mOperaType);
					}
					
					@Override
					public void getHelpMsg(JSONObject HelpJson) {
						try {
								// Failures here, including the text views not yet being set, are
								// caught and ignored, so the help text stays unchanged.
								mHelpMsg = HelpMsgCls.class.newInstance();
								mHelpMsg.parseJson(HelpJson);
								mTopic.setText("充值帮助:" + mHelpMsg.topic);
								mHotLine.setText("客服电话:" + mHelpMsg.hotLine);
								mQQ.setText("客服QQ:" + mHelpMsg.qq);
							} catch (Exception e) {
							}
					}
					
					@Override
					public void getActivites(JSONArray activitesJsonArray) {
							if (null == activitesJsonArray) return;
							try {
								
								activitys = new ActivityCls[activitesJsonArray.length()];
								for (int i = 0; i < activitesJsonArray.length(); i++)
								{
									activitys[i] = new ActivityCls(); 								               
									activitys[i].parseJson(activitesJsonArray.getJSONObject(i));
									// Activity type 3 marks the gift-code activity. If several
									// entries have type 3, the last one sets g_id, and if none has
									// it, g_id keeps its earlier value, initially 0.
									if(activitys[i].type == 3){
										g_id = Integer.parseInt(activitys[i].id);
										Log.d("fuck id", ""+g_id);
									}
								}
								
							} catch (Exception ex) {
							}
					}
					
					@Override
					public void getNotices(JSONArray noticesJsonArray) {
						try {
									
									// Each HANDLE_ONLINE run replaces the list with the server's.
									// A null array throws NullPointerException, which the empty
									// catch hides.
									notices.clear();
									for (int i = 0; i < noticesJsonArray.length(); i++)
									{
										
										NoticeCls bean = new NoticeCls();
										bean.parseJson(noticesJsonArray.getJSONObject(i));
										notices.add(bean);
									}
								
						} catch (Exception ex) {
						}
					}
            	 });
            }break;
            
            case Bubblexiyangyang.HANDLE_SDK_GIFT_CODE:
			{	//礼品码领取接口
				Log.d("shit id", ""+g_id);
				// Sends g_id together with the code from msg.obj. Inside the listener, the String
				// msg parameter hides the outer Message.
				mSdkManager.getGift(Bubblexiyangyang.this, g_id, (String) msg.obj, new OnGetGiftListener() {
					
					@Override
					public void onResult(int rstCode, String msg, JSONObject activityInfo) {
						
						// Only rstCode 0 passes a non-null "reward" value to the game. The
						// server's message string is still posted as a toast for every result
						// code.
						if(rstCode == 0){
							try{											
									String giftCode = null;
									if (!activityInfo.isNull("reward")) {
										giftCode = activityInfo.getString("reward");
									}
							                        
					              if (null != giftCode) {					
					                	nativeSendExchangeAward(giftCode);
				             	    }									
									ActivityCls bean = ActivityCls.class.newInstance();				                
									bean.parseJson(activityInfo);												
								}catch(Exception e){}
							}
								Message msgs = new Message(); 
								msgs.what = HANDLE_REWARD_GIFT;
								msgs.obj = msg;
								actInstance.mHandler.sendMessage(msgs);					
							}
					});
			}break;
            // Shows the text that the gift-code listener put in obj. The empty-string
            // concatenation turns a null obj into the text "null" instead of throwing.
            case Bubblexiyangyang.HANDLE_REWARD_GIFT:
               {
            	   Toast.makeText(Bubblexiyangyang.actInstance, ""+msg.obj, Toast.LENGTH_SHORT).show();
               }break;
            case HANDLE_SDK_GIFT:
                {
                    // arg1 is the pay index and arg2 the price claimed by the caller. The purchase
                    // starts only when the claimed price equals the table price. For example,
                    // index 2 with 2000 buys, but index 2 with 1500 does nothing.
                    int index = msg.arg1;
                    int pricmp = msg.arg2;
                    String res_id = String.valueOf(pricmp);
                    int pric = 0;
                    Log.e("list","gid ="+index);
                    Log.e("list","price ="+pricmp);
                    pric = payNumPrice[index];
                    if(pricmp == pric){
	                    mSdkManager.buy(Bubblexiyangyang.this, pricmp, payNum[index],new OnBuyListener(){
	                        @Override
	                        public void buySuccess( String payCode,  int operaType,  long money){
	                            // Only success is reported to the game, as the string "0". Failure
	                            // and cancel send nothing.
	                            Bubblexiyangyang.nativeSDKPaySuccess("0");
	                        }
	
	                        public void buyFailed( String payCode,  int operaType,  int errorCode,  String errorDes,  int otherFlag){
	
	                        }
	
	                        public void buyCancel( String payCode,  int operaType){
	
	                        }
	                    });
                    }
                }break;

            case HANDLE_WINXIN:
                // The share runs only when the WeChat package is installed. Otherwise a toast asks
                // the user to install it.
                if(isAppInstalled(Bubblexiyangyang.this,"com.tencent.mm")){
                    winxinshow(msg.arg1,(String)msg.obj);
                }else{
                    Toast.makeText(Bubblexiyangyang.this,"请安装微信后再分享",Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    };	
    
    //用来处理外部数据计费点json的json的数组
    class PayInfoCls
	{
		/**
		 * These fields are filled from one server pay-info entry by parseJson.
		 */
		public String paycode; //计费点id
	    public int price;		// 计费点 价格
	    public String name;  // 计费点 名称
	    
	    
		public PayInfoCls(){}
		
		public String toString(){
			// Formats each field as coloured font markup, with the price left-aligned in four
			// columns. For example, price 500 is printed as "500 " before the next separator.
			String fstr = "<font size=\"3\" color=\"red\">%s</font> | <font size=\"3\" color=\"green\">%-4d</font> | <font size=\"3\" color=\"blue\">%s</font>";
			return String.format(fstr, paycode, price, name);
		}
		
		/**
		 * A missing or null key gives null for strings and -1 for price. If a JSONException
		 * occurs, the fields read before it are kept.
		 */
		void parseJson( JSONObject json){
			if (json != null) {
				try {
					paycode = json.isNull("paycode") ? null : json.getString("paycode");
					price = json.isNull("price") ? -1 : json.getInt("price");
					name = json.isNull("name") ? null : json.getString("name");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	class NoticeCls
	{
		public int order; // 排序
	    public String content; 

	    public NoticeCls(){}
	    
	    void parseJson( JSONObject json){
			if (json != null) {
				try{
					content = json.isNull("content") ? null : json.getString("content");
					// The sort order comes from the "priority" key and is -1 when that key is
					// absent. onlineResetView does not sort by it.
					order = json.isNull("priority") ? -1 : json.getInt("priority");
				}catch (JSONException e) {
					e.printStackTrace();
				}				
			}
		}
	}
	
	class ActivityCls
	{

	    public String id;
	    public String name;
	    public String des;
	    public int type; // 类型, 3:礼品码
	    public int money; //计费点 价格
	    public String giftCode; // 礼品码		
	    public String payCode; // 计费点		
	    
	    
	    public ActivityCls() {}
	    
	    public String toString() {
	        return "id:" + id + ", name:" + name + ", des:" + des
	            + ", type:" + type + ", money:" + money + ", giftCode:" + giftCode
	            + ", payCode:" + payCode;
	    }

	    /**
	     * "price" maps to money and "reward" maps to giftCode. Numeric fields default to -1 and
	     * strings to null, and a JSONException leaves the fields read so far in place.
	     */
	    void parseJson(JSONObject json) {
	    	if (json != null) {
				try {
					id = json.isNull("id") ? null : json.getString("id");
					name = json.isNull("name") ? null : json.getString("name");
					des = json.isNull("des") ? null : json.getString("des");
					type = json.isNull("type") ? -1 : json.getInt("type");
					money = json.isNull("price") ? -1 : json.getInt("price");
					giftCode = json.isNull("reward") ? null : json.getString("reward");
					payCode = json.isNull("paycode") ? null : json.getString("paycode");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	class PropsCls
	{
		public String id;
	    public int price;		
	    
	    public PropsCls(){}
	    
	    public String toString(){
			return id + ", [" + price + "]";
	    }

	    /**
	     * Reads the short keys "a" as id and "b" as price. Absent values give null and -1.
	     */
	    void parseJson(JSONObject json){
	    	if (json != null) {
				try {
					id = json.isNull("a") ? null : json.getString("a");
					price = json.isNull("b") ? -1 : json.getInt("b");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}	
	}	
	
	class HelpMsgCls
	{
		public String topic; // eg: 游戏客服, 计费帮助 ...
		public String hotLine; //客服电话
	    public String qq; // 客服qq
	   

	    public HelpMsgCls() {}


	    public String toString() {
	        return "topic:" + topic + ", hotLine:" + hotLine
	            + ", qq:" + qq ;
	    }

	    /**
	     * The server key is "hotline" in lower case, read into hotLine. Absent keys leave null.
	     */
	    void parseJson( JSONObject json){
	    	if (json != null) {
				try {
					topic = json.isNull("topic") ? null : json.getString("topic");
					hotLine = json.isNull("hotline") ? null : json.getString("hotline");
					qq = json.isNull("qq") ? null : json.getString("qq");	
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Collects the names of all installed packages, then checks whether packageName is among them.
	 */
	private boolean isAppInstalled(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if(pinfo != null){
            for(int i=0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        if(pName.contains(packageName))
            return true;
        else
            return false;
    }
    /**
     * Type 2 and the default case load bundled drawables. Types 3 and 5 copy the file at path in
     * full. Type 4 keeps the top 85 percent of the image's height, so a 1000-pixel-tall image
     * becomes 850 pixels after int truncation.
     */
    private Bitmap getShowBitmap(int type , String path){
        Bitmap bmp = null;
        Bitmap bmp1 = null;
        switch (type){
            case 2:
            {
                bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.hd_weixin_team_htl);
            }break;
            case 3:{
                bmp1 = BitmapFactory.decodeFile(path);
                bmp = Bitmap.createBitmap(bmp1, 0, 0, bmp1.getWidth(), bmp1.getHeight());
            }break;
            case 4: {
                bmp1 = BitmapFactory.decodeFile(path);
                bmp = Bitmap.createBitmap(bmp1, 0, 0, bmp1.getWidth(), (int)(bmp1.getHeight() * 0.85));
            }break;
            case 5:{
                bmp1 = BitmapFactory.decodeFile(path);
                bmp = Bitmap.createBitmap(bmp1, 0, 0, bmp1.getWidth(), bmp1.getHeight());
            }break;
            default:
                bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.hd_weixin_team_fyy);
        }
        return bmp;
    }
    public void saveMyBitmap(String bitName,Bitmap mBitmap) {
        // Writes to a fixed /sdcard path, replacing any file with that name. If the stream cannot
        // open, nothing is written.
        File f = new File("/sdcard/" + bitName+ ".jpg");
        try {
            f.createNewFile();
        } catch (IOException e) {

        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shares the full bitmap as the image and a 50x50 scaled copy as its thumbnail, which
     * Util.bmpToByteArray converts to bytes.
     */
    private void winxinshow(int type , String path) {
        Bitmap bmp = getShowBitmap(type , path);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 50, 50, true);

        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图

        msg.title = "title 描述";
        msg.description = "description 描述";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current milliseconds, which lets a later
        // response be matched to this request.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Sent to the WeChat timeline rather than a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // With a null type, the id is only the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private String getTransaction() {
        // Rebuilds a WeChat request from the extras saved in onCreate and returns its transaction
        // field.
        final GetMessageFromWX.Req req = new GetMessageFromWX.Req(bundle);        
        return req.transaction;
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent. The new intent is then
		// passed to the WeChat API so that its response reaches onResp.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	@Override
    public void onReq(BaseReq req) {
	}

	@Override
    public void onResp(BaseResp resp) {
		String result;
		// Maps the WeChat result code to a toast. Success, user cancel and auth denied each have
		// their own text, and every other code shows the generic error text.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "分享成功";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "用户取消";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "签名错误";
			break;
		default:
			result = "未知错误";
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
   }
    
	/**
	 * Calls into the game library. buySuccess passes 1 here, while buyFailed and buyCancel pass 0.
	 */
	private static native void nativePaySuccess(int result);

	private static native void nativeOnExitGame(int i);

	private static native void nativeSendSDKData(String userParam);

	/**
	 * Receives 0 on success, the SDK error code on failure and -1 on cancel, always right after
	 * nativePaySuccess.
	 */
	private static native void nativeYunYingShang(int code);

	private static native void nativeSendNotice(String content);

	/**
	 * Receives the "reward" string from a successful gift-code exchange.
	 */
	private static native void nativeSendExchangeAward(String reward);

	/**
	 * Used only by the price-checked HANDLE_SDK_GIFT purchase, and only on success.
	 */
	private static native void nativeSDKPaySuccess(String result);

}
