/*
 * Thins each spectrum's peak list by sliding a mass window along it. For each window, it keeps the
 * strongest interior peak when that peak beats both window edges. currentWindow mirrors the peaks
 * from leftIndex up to rightIndex, and both indices only move forward. A kept peak restarts the
 * window at its own mass; otherwise the window slides by slideWindowSize. The result spectra copy
 * the source's file name, retention time and index.
 */
package main;

import data.Peak;
import data.Spectrum;

import java.util.ArrayList;

public class CopyOfPeakSelector {
	/**
	 * These static tuning values are in mass units and are shared by every instance.
	 */
	public static double windowSize = 1.0;
	public static int minPeakCountInWindow = 5;
	public static double slideWindowSize = 0.1;

	public ArrayList<Spectrum> selectByWindow(ArrayList<Spectrum> spectrumList) {

		ArrayList<Spectrum> resultSpectrumList = new ArrayList<Spectrum>();
		for (Spectrum spectrum : spectrumList) {

			ArrayList<Peak> currentWindow = new ArrayList<Peak>();
			ArrayList<Peak> resultPeakList = new ArrayList<Peak>();
			Spectrum resultSpectrum = new Spectrum();

			// A spectrum with no peaks skips the loop and keeps no peak.
			double minMassWindow = spectrum.getPeakList().isEmpty() ? 0 : spectrum.getPeakList().get(0).getMass();
			double maxMassWindow = minMassWindow + windowSize;
			int leftIndex = 0;
			int rightIndex = 0;
			while (rightIndex < spectrum.getPeakList().size()) {
				int minIntensityIndex = 0;
				int maxIntensityIndex = 0;
				// Max tracking starts at the noise threshold, so a kept peak must lie above it.
				int minIntensity = PeakReader.noiseThreshold;
				int maxIntensity = PeakReader.noiseThreshold;
				int leftIntensity = PeakReader.noiseThreshold;
				int rightIntensity = PeakReader.noiseThreshold;
				Peak currentPeak = spectrum.getPeakList().get(rightIndex);
				leftIntensity = spectrum.getPeakList().get(leftIndex)
						.getIntensity();
				// Extends the window right while masses stay below maxMassWindow; at the end of
				// the list the catch stops it with rightIndex equal to the size, which ends the
				// outer loop.
				while (currentPeak.getMass() < maxMassWindow) {
					currentWindow.add(currentPeak);
					rightIndex++;
					try {
						currentPeak = spectrum.getPeakList().get(rightIndex);
					} catch (IndexOutOfBoundsException e) {
						break;
					}
				}

				// A window needs at least four peaks, and its first and last peaks are edges, not
				// candidates. Example: intensities 2000, 5000, 3000, 1500 keep the 5000 peak,
				// which is above both 2000 and 1500.
				if (currentWindow.size() > 3) {
					rightIntensity = currentWindow
							.get(currentWindow.size() - 1).getIntensity();
					int peakCount = currentWindow.size();
					for (int i = 1; i < peakCount - 1; i++) {
						int currentIntensity = currentWindow.get(i)
								.getIntensity();
						if (currentIntensity < minIntensity) {
							minIntensity = currentIntensity;
							minIntensityIndex = i;
						} else if (currentIntensity > maxIntensity) {
							maxIntensity = currentIntensity;
							maxIntensityIndex = i;
						}
					}
					if (maxIntensity > leftIntensity
							&& maxIntensity > rightIntensity) {
						System.out.println(leftIndex + " - " + maxIntensityIndex
								+ " - " + rightIndex);
						// maxIntensityIndex is relative to currentWindow, e.g. leftIndex 4 and
						// window index 2 keep list peak 6; dropping the peaks below it moves
						// leftIndex to 6.
						resultPeakList.add(spectrum.getPeakList()
								.get(leftIndex + maxIntensityIndex));
						minMassWindow = spectrum.getPeakList()
								.get(leftIndex + maxIntensityIndex).getMass();
					} else {
						minMassWindow += slideWindowSize;
					}
				} else {
					minMassWindow += slideWindowSize;
				}

				maxMassWindow = minMassWindow + windowSize;
				try {
					// Drops peaks below the new window start and advances leftIndex with them, so
					// currentWindow.get(0) stays the peak at leftIndex; the catch covers a window
					// that is already empty.
					while (currentWindow.get(0).getMass() < minMassWindow) {
						currentWindow.remove(0);
						leftIndex++;
						if (currentWindow.isEmpty()) {
							break;
						}
					}
				} catch (IndexOutOfBoundsException e) {

				}
			}
			copySpectrumInfo(resultSpectrum, spectrum);
			resultSpectrum.setPeakList(resultPeakList);
			resultSpectrumList.add(resultSpectrum);
		}
		return resultSpectrumList;
	}

	/**
	 * Copies header fields only; the caller sets the new peak list.
	 */
	private void copySpectrumInfo(Spectrum spectrumDest,
			Spectrum spectrumSource) {
		spectrumDest.setFileName(spectrumSource.getFileName());
		spectrumDest.setRetentionTime(spectrumSource.getRetentionTime());
		spectrumDest.setSpectrumIndex(spectrumSource.getSpectrumIndex());
	}

}
