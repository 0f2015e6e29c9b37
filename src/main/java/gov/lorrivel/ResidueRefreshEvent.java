package gov.lorrivel;

/**
 * Asks the residue finder to reload its rules.
 */
public class ResidueRefreshEvent {
}
