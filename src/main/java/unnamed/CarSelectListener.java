/*
 * Callbacks fired by CarItemClickListener after the user picks a car: onCarInfoChanged first, then
 * onCarSelected.
 */
package unnamed;

/**
 * 车辆选择监听接口
 */
public interface CarSelectListener {
void onCarInfoChanged();
void onCarSelected(int objectId, int carId);
}
