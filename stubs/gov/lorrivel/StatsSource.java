package gov.lorrivel;

/** Stand-in for the usage statistics source: it gathers nothing. */
public class StatsSource {
}
