/*
 * Writes with one entity manager and reads with another. Committing root cascades the two named
 * children and the Active ability. The second manager is used without a transaction, only for
 * reading.
 */
package com.ai.bmg.ability_catalog.model;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Saves a small catalog tree with one ability, reads it back and prints it and its JSON.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		EntityManagerFactory emf = Persistence.createEntityManagerFactory("ability_catalog");
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		AbilityCatalog root = new AbilityCatalog();
		root.setName("Root");
		em.persist(root);
		Long rootId = root.getAbilityCatalogId();
		// Children are only added to root's list, never persisted themselves.
		for (String name : new String[] { "Billing", "Orders" }) {
			AbilityCatalog child = new AbilityCatalog(rootId);
			child.setName(name);
			root.getChildren().add(child);
		}
		CatalogAbilities ability = new CatalogAbilities();
		// 100 is just a sample ability id.
		ability.setAbilityId(100L);
		ability.setStatus(CatalogAbilities.Status.Active);
		root.getCatalogAbilitiesList().add(ability);
		em.getTransaction().commit();
		em.close();

		// A new manager makes find read from the database, not the first manager's objects.
		em = emf.createEntityManager();
		AbilityCatalog loaded = em.find(AbilityCatalog.class, rootId);
		System.out.println(loaded);
		for (AbilityCatalog child : loaded.getChildren()) {
			System.out.println("  " + child);
		}
		System.out.println(new ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(loaded));
		em.close();
		emf.close();
	}
}
