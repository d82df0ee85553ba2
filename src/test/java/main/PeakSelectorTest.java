/*
 * Checks PeakSelector.selectByWindow and CopyOfPeakSelector.selectByWindow on hand-built spectra:
 * one where two peaks stand far above a flat level of 1200, an empty one, and one with two peaks
 * 0.05 apart. One result spectrum is expected per input, in order, keeping file name, index and
 * retention time.
 */
package main;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import data.Peak;
import data.Spectrum;

import org.junit.Test;

public class PeakSelectorTest {
	
	@Test
	public void selectByWindowKeepsTheClearPeaksOfEachSpectrum() {
		// Only 100.4 at 9000 and 101.8 at 8000 are expected, in mass order; every 1200 peak around
		// them is dropped.
		ArrayList<Spectrum> result = new PeakSelector().selectByWindow(spectrumListWithTwoClearPeaks());
		
		assertEquals(1, result.size());
		Spectrum selected = result.get(0);
		assertEquals("a.txt", selected.getFileName());
		assertEquals(3, selected.getSpectrumIndex());
		assertEquals(0.75, selected.getRetentionTime(), 0);
		assertEquals(2, selected.getPeakList().size());
		assertEquals(100.4, selected.getPeakList().get(0).getMass(), 0);
		assertEquals(9000, selected.getPeakList().get(0).getIntensity());
		assertEquals(101.8, selected.getPeakList().get(1).getMass(), 0);
		assertEquals(8000, selected.getPeakList().get(1).getIntensity());
	}
	
	@Test
	public void theEarlierCopyKeepsTheSameClearPeaks() {
		ArrayList<Peak> peakList = new CopyOfPeakSelector().selectByWindow(spectrumListWithTwoClearPeaks()).get(0).getPeakList();
		
		assertEquals(2, peakList.size());
		assertEquals(100.4, peakList.get(0).getMass(), 0);
		assertEquals(101.8, peakList.get(1).getMass(), 0);
	}
	
	@Test
	public void selectByWindowKeepsNoPeakOfAnEmptyOrNarrowSpectrum() {
		Spectrum narrow = new Spectrum();
		narrow.addPeak(new Peak(100.0, 1200));
		narrow.addPeak(new Peak(100.05, 1500));
		ArrayList<Spectrum> spectrumList = new ArrayList<Spectrum>();
		spectrumList.add(new Spectrum());
		spectrumList.add(narrow);
		
		ArrayList<Spectrum> result = new PeakSelector().selectByWindow(spectrumList);
		ArrayList<Spectrum> copyResult = new CopyOfPeakSelector().selectByWindow(spectrumList);
		
		// An empty or narrow spectrum still gets an entry, with an empty peak list.
		assertEquals(2, result.size());
		assertEquals(0, result.get(0).getPeakList().size());
		assertEquals(0, result.get(1).getPeakList().size());
		assertEquals(2, copyResult.size());
		// Only the first, empty, spectrum of this result is checked.
		assertEquals(0, copyResult.get(0).getPeakList().size());
	}
	
	private ArrayList<Spectrum> spectrumListWithTwoClearPeaks() {
		Spectrum spectrum = new Spectrum();
		spectrum.setFileName("a.txt");
		spectrum.setSpectrumIndex(3);
		spectrum.setRetentionTime(0.75);
		// Masses step by 0.2 from 100.0 to 102.6, with the two high peaks at positions 2 and 9.
		double[] masses = {100.0, 100.2, 100.4, 100.6, 100.8, 101.0, 101.2, 101.4, 101.6, 101.8, 102.0, 102.2, 102.4, 102.6};
		int[] intensities = {1200, 1200, 9000, 1200, 1200, 1200, 1200, 1200, 1200, 8000, 1200, 1200, 1200, 1200};
		for (int i = 0; i < masses.length; i++) {
			spectrum.addPeak(new Peak(masses[i], intensities[i]));
		}
		ArrayList<Spectrum> spectrumList = new ArrayList<Spectrum>();
		spectrumList.add(spectrum);
		return spectrumList;
	}
	
}
