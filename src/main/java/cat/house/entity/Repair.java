package cat.house.entity;

/**
 * Reply of getRepair (no screen reads more than code and desc).
 */
public class Repair extends AddRepair {
}
