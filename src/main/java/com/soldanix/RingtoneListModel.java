/*
 * Builds fifteen fixed, ordered lists of ringtone titles: one list per public field, with Others
 * as the last. Each list is created empty where its field is declared and is filled only by the
 * constructor. A caller creates one model and reads or changes the public lists directly, because
 * the class has no accessor methods.
 */
package com.soldanix;

import java.util.ArrayList;

public class RingtoneListModel {
	
	/**
	 * Field initializers run before the constructor body, so every list already exists when the
	 * add calls below use it. The lists are public and can be changed, so any holder of the model
	 * can add, remove or reorder titles after construction.
	 */
	public ArrayList<String> Goundamani = new ArrayList<String>();
	public ArrayList<String> Jeeva = new ArrayList<String>();
	public ArrayList<String> Kamal = new ArrayList<String>();
	public ArrayList<String> KovaiSarla = new ArrayList<String>();
	public ArrayList<String> MayilSamy = new ArrayList<String>();
	public ArrayList<String> Rajini = new ArrayList<String>();
	public ArrayList<String> Santhanam = new ArrayList<String>();
	public ArrayList<String> Senthil = new ArrayList<String>();
	public ArrayList<String> Simbu = new ArrayList<String>();
	public ArrayList<String> Surya = new ArrayList<String>();
	public ArrayList<String> Vadivelu = new ArrayList<String>();
	public ArrayList<String> Vijay = new ArrayList<String>();
	public ArrayList<String> Vishal = new ArrayList<String>();
	public ArrayList<String> Vivek = new ArrayList<String>();
    public ArrayList<String> Others = new ArrayList<String>();
	
	/**
	 * Each list keeps insertion order, so a title's index is the order of its add call in the
	 * list. For example, Goundamani ends with 29 entries, with "Anne" at index 0 and "Vijay Vs
	 * Goundamani" at index 28.
	 */
	public RingtoneListModel() {
		Goundamani.add("Anne");
		Goundamani.add("Arasialla");
		Goundamani.add("Avarr Ivarr");
		Goundamani.add("Barthiraja");
		Goundamani.add("Berika Manda");
		Goundamani.add("Dia");
		Goundamani.add("Disturbance");
		Goundamani.add("Dog Voice");
		Goundamani.add("Kanappian");
		Goundamani.add("Mama");
		Goundamani.add("Naai pudikkra");
		Goundamani.add("Naiku Vadapota");
		Goundamani.add("Next Work");
		Goundamani.add("Phone");
		Goundamani.add("Pondati");
		Goundamani.add("Praising");
		Goundamani.add("Purse");
		Goundamani.add("Question");
		Goundamani.add("Sangeetha");
		Goundamani.add("Security");
		Goundamani.add("Simbhu V Koundaman");
		Goundamani.add("So Sad");
		Goundamani.add("Study People");
		Goundamani.add("Sucide");
		Goundamani.add("Sukku Kaappi");
		Goundamani.add("Thol Vaaida");
		Goundamani.add("Ulaga Nadipuda");
		Goundamani.add("Very Haappy");
		Goundamani.add("Vijay Vs Goundamani");

		Jeeva.add("Dailog");
		Jeeva.add("Dog");
		Jeeva.add("Manasula");
		Jeeva.add("Nila");
		Jeeva.add("Ok ok");
		Jeeva.add("Pidikkala");
		Jeeva.add("Rich");
		
		// Titles are keys into the ringtone table, so each must be unique across all lists.
		Kamal.add("Balram Naidu");
		Kamal.add("Calling");
		Kamal.add("Class");
		Kamal.add("Kanmani");
		Kamal.add("Light House");
		Kamal.add("Mamu");
		Kamal.add("Punch");
		Kamal.add("Ulal");
		
		// KovaiSarla, MayilSamy and Vishal each hold only two titles, at indices 0 and 1.
		KovaiSarla.add("English");
		KovaiSarla.add("Pado");
		
		MayilSamy.add("Cutting");
		MayilSamy.add("Thalainagaram");
		
		Rajini.add("Bad Man");
		Rajini.add("Codava");
		Rajini.add("Dailogue");
		Rajini.add("Endhiran");
		Rajini.add("Excusme");
		Rajini.add("Lakalaka");
		Rajini.add("Oruthedavy");
		Rajini.add("Patssa");
		Rajini.add("Poda");
		Rajini.add("Roobo");
		
		Santhanam.add("Appu");
		Santhanam.add("Avasthai");
		Santhanam.add("Friendship");
		Santhanam.add("Loan");
		Santhanam.add("Makku Figure");
		Santhanam.add("Mokka Come");
		Santhanam.add("Panni");
		Santhanam.add("Sampda");
		Santhanam.add("Urupadamaddi");
		
		Senthil.add("Bleach Hair");
		Senthil.add("Less Tension");
		Senthil.add("Owa Owa");
		Senthil.add("Paadre");
		Senthil.add("Pontati Joke");
		
		Simbu.add("Scene");
		Simbu.add("Thankksi");
		Simbu.add("Vazhkada");
		
		Surya.add("Dog Boy");
		Surya.add("Famous");
		Surya.add("Kadhal");
		Surya.add("Siruthai");
		
		// Vadivelu is the second-longest list after Goundamani, with 22 titles at indices 0
		// through 21.
		Vadivelu.add("Aapu");
		Vadivelu.add("Best Comedy");
		Vadivelu.add("Biffa");
		Vadivelu.add("Chinna Pulla");
		Vadivelu.add("Cool Down");
		Vadivelu.add("Get Out");
		Vadivelu.add("Getting beating");
		Vadivelu.add("Hit");
		Vadivelu.add("Hype");
		Vadivelu.add("Jailuku Poren");
		Vadivelu.add("M G R");
		Vadivelu.add("Mapla");
		Vadivelu.add("Name");
		Vadivelu.add("Repeating");
		Vadivelu.add("Risk Rusk");
		Vadivelu.add("Sappa figure");
		Vadivelu.add("Shock");
		Vadivelu.add("Shuba Ippave");
		Vadivelu.add("Song");
		Vadivelu.add("Vali");
		Vadivelu.add("Varum");
		Vadivelu.add("Vetti");
		
		// This list is not alphabetical. "Vijay Mamu" is at index 1 and "Pandringa" comes after it
		// at index 2, so code that relies on list positions sees them in this order.
		Vijay.add("I Just Can't");
		Vijay.add("Vijay Mamu");
		Vijay.add("Pandringa");
		
		Vishal.add("Karuppu");
		Vishal.add("Life Style");
		
		Vivek.add("Ayindam");
		Vivek.add("Kakka");
		Vivek.add("Sarla v vivek");
		Vivek.add("Sound");
		
		// Others is filled last and holds 16 titles. That brings the total across all fifteen
		// lists to 126: 29, 7, 8, 2, 2, 10, 9, 5, 3, 4, 22, 3, 2, 4 and 16 in field order.
		Others.add("Amma");
		Others.add("Bhagyaraj");
		Others.add("Engilisu");
		Others.add("Evalavo");
		Others.add("Feelings");
		Others.add("Gilli");
		Others.add("Jeeva v Bhagyaraj");
		Others.add("Kuater Kutting");
		Others.add("Love");
		Others.add("Mynaa Dialog");
		Others.add("Paruthiveran");
		Others.add("Prakash Raj");
		Others.add("T R Love");
		Others.add("Trisha");
		Others.add("Yaraparthu");
		Others.add("Yov");
	}
}
