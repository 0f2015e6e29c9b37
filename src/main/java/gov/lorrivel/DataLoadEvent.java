package gov.lorrivel;

/**
 * Posted when the residue and ad-folder rules have been (re)loaded.
 */
public class DataLoadEvent {
}
