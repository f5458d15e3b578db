/*
 * Fragment that shows live vehicle data in seven text fields, four rotating gauges and a car
 * drawing whose doors and trunk open or close. On resume it starts a poll through PollHandler,
 * which repeatedly runs CarStatusRequestTask. Each response reaches updateCarStates, which checks
 * every value against its own range, writes the text, and turns each gauge by the change since its
 * previous reading. onStop, onDestroyView and onDestroy stop the poll by removing the handler's
 * pending messages.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarStatusScanResponseBean;
import com.caltemex.obdprj.common.view.CarStates;

import java.math.BigInteger;

public class CarStatesFragment extends BaseFragment {
	
	static final String TAG = CarStatesFragment.class.getSimpleName();
	
    // <editor-fold desc="car ui">
	
    int carId;
    
    CarStates carStatesView;                //车辆使用信息显示View
    /**
     * Created in initGauges around the indicator images. updateCarStates passes each one the
     * change in degrees since its last reading and then calls rotate.
     */
    CenterRotator109 speedGauge;
    BottomRotator58A voltageGauge;
    CenterRotator122 turnSpeedGauge;
    BottomRotator58B temperatureGauge;
    
    private TextView residualOilText;       //剩余油量显示TextView
    private TextView avgOilText;            //平均油耗显示TextView
    private TextView mileageText;           //行驶里程显示TextView
    private TextView voltageText;           //电瓶电压显示TextView
    private TextView turnSpeedText;         //车辆发动机转速显示TextView
    private TextView waterTempText;         //车辆水温显示TextView
                                            //车辆行驶速度显示TextView
    private TextView speedText;
    
                                            //显示速度
    private ImageView speedIndicator;
    
    private ImageView voltagePoint;

                                            //转速指针
    private ImageView turnSpeedIndicator;
    
                                            //水温颜色点
    private ImageView temperaturePoint;

    /**
     * Last value fed to each gauge. Each update rotates by the difference from it and then stores
     * the new value.
     */
    private float prevSpeed = 0.0f;
    private float prevVoltage = 0.0f;
    private float prevWaterTemp = 0.0f;
    private float prevTurnSpeed = 0.0f;
    
    int pollState = 1;
    int lastPollState = 0;
    boolean hasOil = false;
    boolean hasStarted = false;
    int pollCount = 0;
    
    protected Handler pollHandler = new PollHandler(this);
    
    //</editor-fold>
	
	// <editor-fold desc="view">
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching, since the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.car_states_view, container, false);
		
		//开始字体样式的设定 -------------------------------- 
		residualOilText = (TextView) view.findViewById(R.id.textView_residual_oil_content);
		avgOilText = (TextView) view.findViewById(R.id.textView_avg_oil_content);
		mileageText = (TextView) view.findViewById(R.id.textView_draver_mileage_content);
		speedText 				=(TextView)	view.findViewById(R.id.textView_car_speed);
		voltageText				=(TextView)	view.findViewById(R.id.textView_voltage);
		turnSpeedText			=(TextView)	view.findViewById(R.id.textView_turn_speed);
		waterTempText			=(TextView)	view.findViewById(R.id.textView_water_temprature);
		TextStyler.create(activity).applySmallStyle(residualOilText);
		TextStyler.create(activity).applySmallStyle(avgOilText);
		TextStyler.create(activity).applySmallStyle(mileageText);
		TextStyler.create(activity).applySmallStyle(turnSpeedText);
		TextStyler.create(activity).applySmallStyle(waterTempText);
		TextStyler.create(activity).applySmallStyle(voltageText);
		
		carStatesView = (CarStates) 	view.findViewById(R.id.carStates);		
		speedIndicator 	=	(ImageView)	view.findViewById(R.id.im_speed_indicator);
		voltagePoint    =   (ImageView) view.findViewById(R.id.im_voltage_point);
		turnSpeedIndicator 	=	(ImageView)	view.findViewById(R.id.im_turn_speed);
		temperaturePoint    =   (ImageView) view.findViewById(R.id.im_temperature_point);
		
		// Must follow the lookups above, because initGauges wraps the indicator images and clears
		// the text views found there.
		this.initGauges();
        
        return view;
    }

	@Override
    protected final void initViews() {
		// The three base-class hooks only log; all view setup happens in onCreateView.
		LogUtil.info(TAG, "initControl");
    }
	
	@Override
	protected final void bindListeners() {
		LogUtil.info(TAG, "initControlEvent");
	}

	@Override
    protected final void initData() {
		LogUtil.info(TAG, "initMember");
    }
	
	//</editor-fold>
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
    public void onResume() {
        // A zero delay makes PollHandler send the first request at once; after each request it
        // sets the delay to 5000 ms. The value is a static field on AppUtils.
        AppUtils.connectTimeoutMs =0;
        startCarStatePoll();
        super.onResume();
    }
    
    public final void initGauges() {
    	
    	// New gauge objects start from zero, so the prev values are reset with them and the next
    	// reading is measured from 0.
    	prevSpeed =0.0f;
        prevVoltage=0.0f;
        prevWaterTemp =0.0f;
        prevTurnSpeed=0.0f;
        resetViews();
        speedGauge = new CenterRotator109(speedIndicator);
        speedGauge.init();
        voltageGauge=new BottomRotator58A(voltagePoint);
        voltageGauge.init();
        turnSpeedGauge= new CenterRotator122(turnSpeedIndicator);
        turnSpeedGauge.init();
    	temperatureGauge=new  BottomRotator58B(temperaturePoint);		
    	temperatureGauge.init();
    }
    
    final void startCarStatePoll() {
        LogUtil.error(TAG, "putCarStatePoll()");
        if(pollHandler != null){
        	pollHandler.sendEmptyMessage(1);
        }
    }

    public final void stopCarStatePoll2() {
        LogUtil.error(TAG, "stopCarStatePoll()");
        if (pollHandler != null) {
            // Both messages are removed, so neither a pending delay nor a queued request step
            // survives. A request task that is already running is not affected.
            pollHandler.removeMessages(2);
            pollHandler.removeMessages(1);
        }
    }
	
    //更新车辆状态
    public final void updateCarStates(CarStatusScanResponseBean carStatusBean) {
        // A null bean, sent when the server Result is not 1, resets the text and drives every
        // gauge back to zero.
        if (carStatusBean != null) {

            float oilNum = carStatusBean.getOilNum();
            float mileage = carStatusBean.getMileage();
            int waterTemp = carStatusBean.getWaterT();
            float obdSpeed = carStatusBean.getObdSpeed();
            float voltage = carStatusBean.getVoltage();
            int turnSpeed = carStatusBean.getTurnSpeed();
            int tempOil = carStatusBean.getTempOil();
            ObdStatus obdstatus = new ObdStatus(carStatusBean.getObdStatus());
            String obdStatus = obdstatus.getStatus();
            LogUtil.error(TAG,  "ObdStatus:" + obdStatus);
            // Each text field has its own valid range, and values outside it show "-": oil 0..6550
            // L, mileage 0..9000000 KM, speed 0..255, voltage 0..17 V, engine speed 0..6000, water
            // -40..200. Average oil shows tempOil unless it is negative or 255.
            if (oilNum < 0 || oilNum > 6550) {
                residualOilText.setText("-");
            } else {
                residualOilText.setText(new StringBuilder(String.valueOf(oilNum)).append("L").toString());
            }

            if (tempOil >= 0 && tempOil != 255) {
                avgOilText.setText(new StringBuilder(String.valueOf(String.valueOf(carStatusBean.getTempOil()))).append("L").toString());
            } else {
                avgOilText.setText("-");
            }
            if (mileage < 0 || mileage > 9000000) {
                mileageText.setText("-");
            } else {
                mileageText.setText(new StringBuilder(String.valueOf(String.valueOf(carStatusBean.getMileage()))).append("KM").toString());
            }
            if(obdSpeed< 0 || obdSpeed >255){
            	speedText.setText("-");
            } else {
            	speedText.setText(String.valueOf(obdSpeed));
            }
            
            if(voltage < 0 || voltage >17){
            	voltageText.setText("-");
            } else{
            	voltageText.setText(new StringBuilder(String.valueOf(String.valueOf(voltage))).append("V").toString());
            }
           
            if(turnSpeed < 0|| turnSpeed > 6000) {
            	turnSpeedText.setText("-");
            } else {
            	turnSpeedText.setText(new StringBuilder(String.valueOf(String.valueOf(turnSpeed))).append("rpm/min").toString());
            }
            if(waterTemp < -40 ||waterTemp >200){
            	waterTempText.setText(String.valueOf("-"));
            } else {
            	waterTempText.setText(String.valueOf(new StringBuilder(String.valueOf(waterTemp)).append("℃").toString()));
            } 
            float speeddegree = 0.0f;
            float obdspeed = 0.0f;
            // The needle uses a wider range than the text. Speeds 0..900 are capped at 230 and
            // turn 218/230 degrees per unit, and anything else sends the needle back to 0.
            // Example: from 0, speed 100 turns 100/230*218 ≈ 94.8 degrees. Speed 300 shows "-" as
            // text but moves the needle as 230, a turn of 218 degrees.
            if (obdSpeed >= 0 && obdSpeed <= 900) {
            	obdspeed = obdSpeed > 230.0F ? 230.0F : obdSpeed;
            	speeddegree = (obdspeed - prevSpeed) / 230.0f * Float.valueOf(218);
            } else {
            	speeddegree = (0 - prevSpeed) / 230.0f * Float.valueOf(218);
            }
            LogUtil.debug(TAG, "ObdSpeed" + obdspeed);
            LogUtil.debug(TAG, "obdspeeddegree" + speeddegree);
            speedGauge.addDegrees(speeddegree);           
            speedGauge.rotate();
            // The capped value is stored, so the next delta starts from where the needle actually
            // is.
            prevSpeed = obdspeed;
            
            float voldegree = 0.0f;
            float vol = 0.0f;
            // Voltage 0..6550 is capped at 15 and turns 7 degrees per volt; other values count as
            // 0. Example: 12 V from 0 turns 84 degrees, and a later 14 V turns 14 more.
            if (voltage >= 0 && voltage <= 6550) {
            	vol = voltage > 15.0F ? 15.0F : voltage;            	
            } 
            voldegree = Float.valueOf(7) * (vol - prevVoltage);
            LogUtil.debug(TAG, "Voltage" + vol);
            LogUtil.debug(TAG, "voltagedegree" + voldegree);
            voltageGauge.addDegrees(voldegree);
            voltageGauge.rotate();
            prevVoltage = vol;
            
            float turn_speeddegree = 0.0f;
            // Negative engine speeds and speeds above 6000 both count as 0. The scale is
            // 244/2/5000 = 0.0244 degrees per rpm, so 3000 from 0 turns 73.2 degrees.
            turnSpeed = (turnSpeed <0 ? 0 : turnSpeed);
            turnSpeed = (turnSpeed > 6000 ? 0 : turnSpeed);
        	turn_speeddegree = Float.valueOf(244)/Float.valueOf(2)/Float.valueOf(5000)*Float.valueOf(turnSpeed-prevTurnSpeed);
        	LogUtil.debug(TAG, "TurnSpeed" + turnSpeed);
            LogUtil.debug(TAG,  "turn_speeddegree" + turn_speeddegree);
            turnSpeedGauge.addDegrees(turn_speeddegree);
            turnSpeedGauge.rotate();
            prevTurnSpeed = turnSpeed;
            
            float waterdegree = 0.0f;
            int water =0;
            // Temperatures -40..200 are capped at 140; others count as 0. The scale is 116/140
            // degrees per degree, so 90 from 0 turns about 74.6 degrees, and a negative reading
            // turns the point backwards.
            if (waterTemp >= -40 && waterTemp <= 200) {
            	water = waterTemp > 140 ? 140 : waterTemp;
            } 
            waterdegree = Float.valueOf(116) / Float.valueOf(140)* Float.valueOf(water - prevWaterTemp);
            LogUtil.debug(TAG,  "waterdegree" + waterdegree);
            temperatureGauge.addDegrees(waterdegree);
            temperatureGauge.rotate();
            prevWaterTemp = water;
            
            LogUtil.info("OilNum +Mileage + ObdSpeed ", new StringBuilder(String.valueOf(oilNum)).append("-----").append(mileage).append("--").append(obdspeed).toString());
            // Doors and trunk come from the first two status characters. Bits 0..3 of digit 1 are
            // the left, right, rear left and rear right doors, and bit 1 of digit 0 is the trunk.
            // Example: "05" gives digit 1 = 5 = 0b101, so left and rear left are open. Fewer than
            // two characters makes digitAt throw.
            if(obdStatus != null) {
	            carStatesView.setLeftDoorOpen(isBitSet(digitAt(obdStatus,1),0));
	            carStatesView.setRightDoorOpen(isBitSet(digitAt(obdStatus,1),1));
	           	carStatesView.setRearLeftDoorOpen(isBitSet(digitAt(obdStatus,1),2));
	           	carStatesView.setRearRightDoorOpen(isBitSet(digitAt(obdStatus,1),3));
	           	carStatesView.setTrunkOpen(isBitSet(digitAt(obdStatus,0),1));
	            carStatesView.invalidate();
            }
        } else {
            resetViews();
            // Each gauge turns by minus its previous value, which returns it to zero, and the prev
            // fields are cleared to match.
            float speeddegree = (0 - prevSpeed) / 230.0f * Float.valueOf(218);
            LogUtil.debug(TAG, "ObdSpeed0");
            LogUtil.debug(TAG, "obdspeeddegree" + speeddegree);
            speedGauge.addDegrees(speeddegree);
            speedGauge.rotate();
            prevSpeed = 0;
            
            float vol =0.0f;
            float voldegree = Float.valueOf(7) * (vol - prevVoltage);
            LogUtil.debug(TAG,"voltagedegree" + voldegree);
            voltageGauge.addDegrees(voldegree);
            voltageGauge.rotate();
            prevVoltage = vol;
            
            float turnspeed =0.0f;
        	float turn_speeddegree = Float.valueOf(244) / Float.valueOf(2)/Float.valueOf(5000) * Float.valueOf(turnspeed - prevTurnSpeed);
        	LogUtil.debug(TAG, "TurnSpeed0");
        	LogUtil.debug(TAG,  "turn_speeddegree" + turn_speeddegree);
            turnSpeedGauge.addDegrees(turn_speeddegree);
            turnSpeedGauge.rotate();
            prevTurnSpeed = turnspeed;
            
            float water = 0.0f;
        	float waterdegree = Float.valueOf(116) / Float.valueOf(140) * Float.valueOf(water - prevWaterTemp);
        	LogUtil.debug(TAG,  "waterdegree" + waterdegree);
            temperatureGauge.addDegrees(waterdegree);    
            temperatureGauge.rotate();            
            prevWaterTemp = water;
            
            this.carStatesView.setLeftDoorOpen(false);
            this.carStatesView.setRightDoorOpen(false);
            this.carStatesView.setRearLeftDoorOpen(false);
            this.carStatesView.setRearRightDoorOpen(false);
            this.carStatesView.setTrunkOpen(false);
            this.carStatesView.invalidate();
        }
    }

    /**
     * Sets all seven text fields to "-"; the gauges and the door view are left as they are.
     */
    private void resetViews() {
        this.residualOilText.setText("-");
        this.avgOilText.setText("-");
        this.mileageText.setText("-");
        speedText.setText("-");
        voltageText.setText("-");
        turnSpeedText.setText("-");
        waterTempText.setText("-");
    }

    /** Returns the numeric value of the ASCII digit at the given index. */
    public static byte digitAt(String message, int index) {
        // Uses the platform default charset. For an ASCII digit the result is 0..9, for example
        // '7' (55) minus '0' (48) gives 7. Other characters give other values, possibly negative,
        // and an index past the end throws ArrayIndexOutOfBoundsException.
        byte[] bytes = message.getBytes();
        LogUtil.error(TAG, "buffer:" + bytes);
        byte A = bytes[index];
        LogUtil.error(TAG, "index:" + index + ",byte A:" + Byte.toString(A));
        byte B = (byte) (A - '0');
        LogUtil.error(TAG, "index:" + index + ",byte B:" + Byte.toString(B));
        return B;
    }    

    public static boolean isBitSet(int Num, int offset) {
    	// BigInteger tests bits in two's complement, so a negative Num such as -1 reports every
    	// bit set. Example: Num 5 gives true for offset 2 and false for offset 1.
    	BigInteger value = new BigInteger(String.valueOf(Num));
        return value.testBit(offset);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // The poll also stops in onStop, and the next onResume starts it again.
        stopCarStatePoll2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCarStatePoll2();
    }
    
    @Override
    public void onDestroyView() {
		super.onDestroyView();
		stopCarStatePoll2();
    }
}
