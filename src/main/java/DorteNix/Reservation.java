package DorteNix;

import Calendar.DateAD;

import java.io.Serializable;

//very simple class to encapsulate a name and arrival and departure times
public class Reservation implements Serializable, Comparable {

    private String name;
    private DateAD arrival;
    private DateAD departure;
    
    /**
     * DateAD must also be Serializable, or writing reservations.dat throws
     * NotSerializableException.
     */
    public Reservation(String aName, DateAD arrivalDate, DateAD departureDate) {
        name = aName;
        arrival = arrivalDate;
       
        //check for unreasonable dates
        if (! departureDate.lessThan(arrivalDate)) {
            departure = departureDate;
        }
        else {
            departure = arrival.getTomorrow(); // just set to 1 day later
        }
    }
    
    public String getName() {
        return name;
    }
    
    public DateAD getArrivalDate() {
        return arrival.clone();
    }
    
    public DateAD getDepartureDate() {
        return departure.clone();
    }
    
    @Override
    public int compareTo(Object anObject) throws ClassCastException {
        if (! (anObject instanceof Reservation)) {
            throw new ClassCastException("Object is not a Reservation");
        }
        //sort by order of alphabet; for equal names sort by arrival, and for
        //equal arrivals by whichever has an earlier departure

        Reservation newReservation = (Reservation)anObject;
        
        // Reservations are ordered by name, then arrival, then departure. The result is always -1,
        // 0 or 1.
        if (name.equals(newReservation.getName())) {
            if (arrival.equals(newReservation.getArrivalDate())) {
                if (departure.equals(newReservation.getDepartureDate())) {
                    return 0; //these are the same Reservations
                }
                if (departure.compareTo(newReservation.departure) >= 1) {
                    return 1;
                } 
                else return -1;
                
            }
            if (arrival.compareTo(newReservation.arrival) >= 1) {
                return 1;
            }
            else return -1;
        }
        if (name.compareTo(newReservation.name) >= 1) {
            return 1;
        }
        else return -1;
    }
    
    @Override
    public String toString() {
        return name + "\r\n" + "Arrive: " + arrival.toString() +
                "\r\n" + "Depart: " + departure.toString() + "\r\n";
    }
    
    @Override
    public boolean equals(Object anObject) { 
        // Equality follows compareTo, so a non-Reservation argument throws ClassCastException
        // here.
        if (compareTo(anObject) == 0) { return true; }
        else return false;
    }   
}
