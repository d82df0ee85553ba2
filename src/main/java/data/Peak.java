package data;

/**
 * One peak of a spectrum: its mass and its intensity.
 */
public class Peak {
	private double mass;
	private int intensity;
	
	public Peak(double mass, int intensity) {
		this.mass = mass;
		this.intensity = intensity;
	}

	public double getMass() {
		return mass;
	}

	public int getIntensity() {
		return intensity;
	}
	
}
