package data;

import java.util.ArrayList;

/**
 * One spectrum of a peak-list file: the file it came from, its scan index, its retention time
 * and its peaks in the order they were read.
 */
public class Spectrum {
	private String fileName;
	private int spectrumIndex;
	private double retentionTime;
	private ArrayList<Peak> peakList = new ArrayList<Peak>();
	
	public Spectrum() {
		
	}
	
	public void addPeak(Peak peak) {
		peakList.add(peak);
	}

	public ArrayList<Peak> getPeakList() {
		return peakList;
	}

	public void setPeakList(ArrayList<Peak> peakList) {
		this.peakList = peakList;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getSpectrumIndex() {
		return spectrumIndex;
	}

	public void setSpectrumIndex(int spectrumIndex) {
		this.spectrumIndex = spectrumIndex;
	}

	public double getRetentionTime() {
		return retentionTime;
	}

	public void setRetentionTime(double retentionTime) {
		this.retentionTime = retentionTime;
	}
	
}
