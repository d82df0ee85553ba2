/*
 * Thins each spectrum with a sliding mass window but indexes the peak list directly. The window is
 * leftIndex to rightIndex - 1, its interior peaks are the candidates, and max tracking starts from
 * zero. After a keep, the window restarts at the peak after the kept one; otherwise it slides by
 * slideWindowSize.
 */
package main;

import data.Peak;
import data.Spectrum;

import java.util.ArrayList;

public class PeakSelector {
	public static double windowSize = 1.0;
	public static int minPeakCountInWindow = 5;
	public static double slideWindowSize = 0.1;
	
	public ArrayList<Spectrum> selectByWindow(ArrayList<Spectrum> spectrumList) {
		
		ArrayList<Spectrum> resultSpectrumList = new ArrayList<Spectrum>();
		for(Spectrum spectrum:spectrumList) {
			
			ArrayList<Peak> resultPeakList = new ArrayList<Peak>();
			Spectrum resultSpectrum = new Spectrum();
			
			double minMassWindow = spectrum.getPeakList().isEmpty() ? 0 : spectrum.getPeakList().get(0).getMass();
			double maxMassWindow = minMassWindow + windowSize;
			int leftIndex = 0;
			int rightIndex = 0;
			while(rightIndex < spectrum.getPeakList().size() 
					&& leftIndex < spectrum.getPeakList().size()) {
				int minIntensityIndex = 0;
				int maxIntensityIndex = 0;
				int minIntensity = 0;
				int maxIntensity = 0;
				int leftIntensity = PeakReader.noiseThreshold;
				int rightIntensity = PeakReader.noiseThreshold;
				int peakCount = 0;
				
				Peak currentPeak = spectrum.getPeakList().get(rightIndex);
				leftIntensity = spectrum.getPeakList().get(leftIndex).getIntensity();
				// rightIndex only moves forward, stopping at the first peak at or past
				// maxMassWindow or at the list size.
				while(currentPeak.getMass() < maxMassWindow) {
					rightIndex++;
					try {
						currentPeak = spectrum.getPeakList().get(rightIndex);
					} catch (IndexOutOfBoundsException e) {
						System.out.println("hello");
						break;
					}
				}
				
				// Example: leftIndex 2 and rightIndex 7 give five peaks, with edges 2 and 6 and
				// candidates 3 to 5.
				peakCount = rightIndex - leftIndex;
				boolean foundPeak = false;
				if (peakCount > 3) {
					rightIntensity = spectrum.getPeakList().get(rightIndex - 1).getIntensity();
					for(int i = leftIndex + 1; i < rightIndex - 1; i++) {
						int currentIntensity = spectrum.getPeakList().get(i).getIntensity();
						if (currentIntensity < minIntensity) {
							minIntensity = currentIntensity;
							minIntensityIndex = i;
						} else if(currentIntensity > maxIntensity) {
							maxIntensity = currentIntensity;
							maxIntensityIndex = i;
						}
					}
					
					// maxIntensityIndex: the index of max intensity peak
					// If this peak intensity > left peak intensity and right peak intensity.
					// If it is, keep it. If not, pass it.
					if(maxIntensity > leftIntensity && maxIntensity > rightIntensity) {
						System.out.println(leftIndex + " - " + maxIntensityIndex + " - " + rightIndex);
						// Here maxIntensityIndex is an absolute list index, so the next left edge
						// is the peak just after it.
						resultPeakList.add(spectrum.getPeakList().get(maxIntensityIndex));
						leftIndex = maxIntensityIndex + 1;
						foundPeak = true;
					}
				}
				
				if(!foundPeak) {
					minMassWindow += slideWindowSize;
					// Moves leftIndex past peaks below the shifted start; reaching the list size
					// ends the outer loop.
					while(leftIndex < spectrum.getPeakList().size()
							&& spectrum.getPeakList().get(leftIndex).getMass() < minMassWindow) {
						leftIndex++;
					}
				} else {
					// The kept peak lies at most at rightIndex - 2, so leftIndex is still within
					// the list and its mass starts the new window.
					minMassWindow = spectrum.getPeakList().get(leftIndex).getMass();
				}
				maxMassWindow = minMassWindow + windowSize;
			}
			
			copySpectrumInfo(resultSpectrum, spectrum);
			resultSpectrum.setPeakList(resultPeakList);
			resultSpectrumList.add(resultSpectrum);
		}
		return resultSpectrumList;
	}

	private void copySpectrumInfo(Spectrum spectrumDest, Spectrum spectrumSource) {
		spectrumDest.setFileName(spectrumSource.getFileName());
		spectrumDest.setRetentionTime(spectrumSource.getRetentionTime());
		spectrumDest.setSpectrumIndex(spectrumSource.getSpectrumIndex());
	}
	
}
